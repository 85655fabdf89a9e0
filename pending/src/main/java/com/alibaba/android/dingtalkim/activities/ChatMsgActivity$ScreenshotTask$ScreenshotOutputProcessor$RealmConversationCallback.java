package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.wukong.Callback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Logger;

/**
 * Final step of the screenshot flow. Both outcomes call handleRealmResult, so the inserter is
 * handed over whichever way the check ends.
 */
public class ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor$RealmConversationCallback implements Callback<Boolean>
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor processor;

    
    public ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor$RealmConversationCallback(final ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onException(final String code, final String reason) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "485710263")) {
            $ipChange.ipc$dispatch("485710263", new Object[] { this, code, reason });
            return;
        }
        // A failed check is treated the same as a negative result: false is passed.
        Logger.error(ChatMsgActivity.logTag(), StringUtils.concatStrings("screenshot isRealmConversation failed,", code, reason));
        final ChatMsgActivity$ScreenshotTask task = this.processor.task;
        ChatMsgActivity.handleRealmResult(task.activity, task.inserter, false);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(final Boolean result, final int progress) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "857289473")) {
            $ipChange.ipc$dispatch("857289473", new Object[] { this, result, progress });
        }
    }

    @Override
    public void onSuccess(final Boolean result) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "772118974")) {
            $ipChange.ipc$dispatch("772118974", new Object[] { this, result });
            return;
        }
        final ChatMsgActivity$ScreenshotTask task = this.processor.task;
        // A null result counts as false. Unboxing it directly would throw NullPointerException.
        ChatMsgActivity.handleRealmResult(task.activity, task.inserter, result != null && result);
    }
}
