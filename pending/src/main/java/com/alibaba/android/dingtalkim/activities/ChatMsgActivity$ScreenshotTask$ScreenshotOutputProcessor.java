package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.chat.screenshot.MultiInputProcessQueue;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ConversationUtils;
import unnamed.MainHandler4;
import unnamed.ScreenshotFiles;
import unnamed.ScreenshotItem;

/**
 * Output side of the screenshot queue. Each item gets a file path and is inserted through
 * MainHandler4. On completion, the realm check on the conversation decides the final result.
 */
public class ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor implements MultiInputProcessQueue.OutputProcessor<ScreenshotItem>
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity$ScreenshotTask task;

    
    public ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor(final ChatMsgActivity$ScreenshotTask task) {
        this.task = task;
    }

    @Override
    public void onComplete() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "613006637")) {
            $ipChange.ipc$dispatch("613006637", new Object[] { this });
            return;
        }
        ConversationUtils.checkRealmConversation(this.task.activity.getConversation(), new ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor$RealmConversationCallback(this));
    }

    @Override
    public void process(final ScreenshotItem item) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "201117529")) {
            $ipChange.ipc$dispatch("201117529", new Object[] { this, item });
            return;
        }
        // A null item gets no path and no insert.
        if (item == null) {
            return;
        }
        // The path is built from item.hashCode(), so items with equal hashes get the same path.
        item.setPath(ScreenshotFiles.getInstance().buildPath(String.valueOf(item.hashCode())));
        // Insertion happens later on MainHandler4, not on the thread that called process.
        MainHandler4.getInstance().post(new ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor$ScreenshotPostRunnable(this, item));
    }
}
