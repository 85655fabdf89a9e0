package com.alibaba.android.dingtalkim.activities;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Logger;

/**
 * Receives the message looked up for a jump. position is only passed on to JumpLoadListener, which
 * uses it to decide whether to mark the anchor.
 */
public class ChatMsgActivity$OffsetMessageCallback implements Callback<Message>
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity activity;
    public final int position;

    
    public ChatMsgActivity$OffsetMessageCallback(final ChatMsgActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onException(final String code, final String reason) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1117256396")) {
            $ipChange.ipc$dispatch("-1117256396", new Object[] { this, code, reason });
            return;
        }
        // Only logs and clears the sending flag. No error toast is shown, unlike
        // JumpLoadListener.onLoadError.
        Logger.info(ChatMsgActivity.logTag(), "getOffsetMessage exp, code = ", code, ", reason = ", reason);
        ChatMsgActivity.setSending(this.activity, false);
    }

    @Override
    public void onProgress(final Message message, final int progress) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "852915391")) {
            $ipChange.ipc$dispatch("852915391", new Object[] { this, message, progress });
        }
    }

    @Override
    public void onSuccess(final Message message) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1390811174")) {
            $ipChange.ipc$dispatch("1390811174", new Object[] { this, message });
            return;
        }
        // If the activity is destroyed or has no message list, nothing happens. The sending flag
        // keeps its current value.
        if (this.activity.isDestroyed()) {
            return;
        }
        if (this.activity.messageList == null) {
            return;
        }
        if (message != null) {
            this.activity.messageList.jumpToMessage(message, new ChatMsgActivity$OffsetMessageCallback$JumpLoadListener(this, message), true, "jump");
            return;
        }
        // A null message means the target was not found. The sending flag is cleared and the
        // initial messages are reloaded.
        Logger.error(ChatMsgActivity.logTag(), "anchor message not exist, refresh");
        ChatMsgActivity.setSending(this.activity, false);
        this.activity.loadInitialMessages(0L, 0L, true, 0L);
    }
}
