package com.alibaba.android.dingtalkim.activities;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ScreenshotItem;

/**
 * Posted once per item by process. task.offset is read when this runs, not when it is posted.
 */
public class ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor$ScreenshotPostRunnable implements Runnable
{
    private static transient IpChange $ipChange;
    
    public final ScreenshotItem item;
    public final ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor processor;

    
    public ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor$ScreenshotPostRunnable(final ChatMsgActivity$ScreenshotTask$ScreenshotOutputProcessor processor, final ScreenshotItem item) {
        this.processor = processor;
        this.item = item;
    }

    @Override
    public void run() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1092884967")) {
            $ipChange.ipc$dispatch("1092884967", new Object[] { this });
            return;
        }
        final ChatMsgActivity$ScreenshotTask task = this.processor.task;
        // The task offset is passed negated, so an offset of 3 becomes -3.
        task.inserter.insert(this.item, -task.offset);
    }
}
