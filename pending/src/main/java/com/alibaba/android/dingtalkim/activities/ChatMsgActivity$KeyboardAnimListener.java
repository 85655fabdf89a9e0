package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkui.insets.KeyBoardListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Logger;
import unnamed.MainHandler4;

/**
 * Follows keyboard animation. minAnimOffset keeps the smallest offset seen. It starts at 0, so it
 * only changes once an offset below 0 arrives.
 */
public class ChatMsgActivity$KeyboardAnimListener implements KeyBoardListener
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity activity;
    public int minAnimOffset;
    public boolean suppressAnim;

    
    public ChatMsgActivity$KeyboardAnimListener(final ChatMsgActivity activity) {
        this.activity = activity;
        this.suppressAnim = false;
    }
    
    /**
     * Statuses 2 and 3 count as shown. Every other value, including 1, does not.
     */
    public final boolean isKeyboardShown(final int status) {
        final IpChange $ipChange = this.$ipChange;
        return AndroidInstantRuntime.support($ipChange, "1075824715") ? (boolean)$ipChange.ipc$dispatch("1075824715", new Object[] { this, status }) : (status == 3 || status == 2);
    }

    public static int getMinAnimOffset(final ChatMsgActivity$KeyboardAnimListener listener) {
        return listener.minAnimOffset;
    }
    
    @Override
    public void onAnimDoing(final int animValue, final int offset) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-652352346")) {
            $ipChange.ipc$dispatch("-652352346", new Object[] { this, animValue, offset });
            return;
        }
        // While suppressed, the offset is neither recorded nor passed to the activity.
        if (this.suppressAnim) {
            return;
        }
        // minAnimOffset only ever decreases. Nothing in this class resets it.
        if (offset < this.minAnimOffset) {
            this.minAnimOffset = offset;
        }
        ChatMsgActivity.setKeyboardOffset(this.activity, offset);
    }

    @Override
    public void onAnimEnd() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-468643870")) {
            $ipChange.ipc$dispatch("-468643870", new Object[] { this });
        }
    }

    @Override
    public void onAnimStart(final int moveDistance) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-869439128")) {
            $ipChange.ipc$dispatch("-869439128", new Object[] { this, moveDistance });
            return;
        }
        final int height = this.activity.inputView.getHeight();
        // Status 1 with an input view taller than 200 pixels counts as expanded input.
        final boolean inputExpanded = ChatMsgActivity.getKeyboardStatus(this.activity) == 1 && height > 200;
        Logger.debug(ChatMsgActivity.logTag(), "compatFixSystemWindows onAnimStart moveDistance = ", moveDistance, " keyboardStatus = ", ChatMsgActivity.getKeyboardStatus(this.activity), " input height = ", height);
        boolean suppressAnim = false;
        // Suppression is recomputed at every animation start, so each flag value lasts for one
        // animation.
        if (this.isKeyboardShown(ChatMsgActivity.getKeyboardStatus(this.activity)) || inputExpanded) {
            suppressAnim = true;
        }
        this.suppressAnim = suppressAnim;
        // The runnable is posted only if a negative offset has been seen. postAtFrontOfQueue runs
        // it ahead of messages already queued on that handler.
        if (inputExpanded && this.minAnimOffset < 0) {
            MainHandler4.getInstance().postAtFrontOfQueue(new ChatMsgActivity$KeyboardAnimListener$KeyboardRunnable(this));
        }
    }
}
