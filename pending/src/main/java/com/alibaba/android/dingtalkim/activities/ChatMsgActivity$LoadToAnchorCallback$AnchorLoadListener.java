package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.Logger;
import unnamed.ToastUtils;

/**
 * Receives list events for an anchor jump. onCancel clears only anchorLoading. onLoadError
 * re-enables preload and clears anchorLoading. onDataChange leaves both to AnchorBlinkRunnable.
 */
public class ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener implements OnDataChangeListener
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity$LoadToAnchorCallback callback;
    public final Message message;

    
    public ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener(final ChatMsgActivity$LoadToAnchorCallback callback, final Message message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void beforeDataChange(final int mode, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-883913396")) {
            $ipChange.ipc$dispatch("-883913396", new Object[] { this, mode, extra });
        }
    }

    @Override
    public void onCancel(final int mode, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "76985004")) {
            $ipChange.ipc$dispatch("76985004", new Object[] { this, mode, extra });
            return;
        }
        ChatMsgActivity.setAnchorLoading(this.callback.activity, false);
    }

    @Override
    public void onDataChange(final int mode, final int position, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-582669873")) {
            $ipChange.ipc$dispatch("-582669873", new Object[] { this, mode, position, extra });
            return;
        }
        // Returning here means no runnable is scheduled, so preload and anchorLoading are not
        // reset on this path.
        if (this.callback.activity.listView == null) {
            return;
        }
        Logger.debug(ChatMsgActivity.logTag(), "anchor position:", position);
        // callback.offset is applied here. The offset jump in JumpLoadListener scrolls with 0
        // instead.
        this.callback.activity.listView.scrollToPosition(position, this.callback.offset, false, true);
        // The row is looked up by position 300 ms later, not now. By then the scroll has had time
        // to complete.
        this.callback.activity.listView.postDelayed(new ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener$AnchorBlinkRunnable(this, position), 300L);
    }

    @Override
    public void onLoadComplete(final int mode, final Object extra, final boolean reachedEnd) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1931182013")) {
            $ipChange.ipc$dispatch("-1931182013", new Object[] { this, mode, extra, reachedEnd });
        }
    }

    @Override
    public void onLoadError(final int mode, final String code, final String reason, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1101048904")) {
            $ipChange.ipc$dispatch("-1101048904", new Object[] { this, mode, code, reason, extra });
            return;
        }
        Logger.debug(ChatMsgActivity.logTag(), "loadToAnchorImpl mode = ", mode, ", code = ", code, ", reason = ", reason);
        ToastUtils.showError(code, reason);
        // listView is used without the null check done in onDataChange.
        this.callback.activity.listView.setPreLoadEnabled(true);
        ChatMsgActivity.setAnchorLoading(this.callback.activity, false);
    }

    @Override
    public void onLoadStart(final int mode, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1828868734")) {
            $ipChange.ipc$dispatch("1828868734", new Object[] { this, mode, extra });
            return;
        }
        // The unread count is read before it is reset, so the activity stores the count that was
        // pending when loading began.
        if (this.callback.activity.conversation != null) {
            ChatMsgActivity.setUnreadCount(this.callback.activity, this.callback.activity.conversation.unreadMessageCount());
            this.callback.activity.conversation.resetUnreadCount();
            final Map<String, String> localExtras = this.callback.activity.conversation.localExtras();
            // With no local extras, the anchor fields keep their old values and applyConversation
            // is skipped.
            if (localExtras == null) {
                return;
            }
            ChatMsgActivity.setAnchorType(this.callback.activity, localExtras.get("anchorType"));
            ChatMsgActivity.setAnchorMessageId(this.callback.activity, localExtras.get("anchorMessageId"));
            ChatMsgActivity.setCustomAnchorRoleTips(this.callback.activity, localExtras.get("custom_anchor_role_tips"));
            ChatMsgActivity.applyConversation(this.callback.activity, this.callback.activity.conversation);
        }
    }
}
