package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalkim.chatlist.OnDataChangeListener;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.Logger;
import unnamed.ToastUtils;

/**
 * Handles list events after OffsetMessageCallback starts a jump. onCancel, onDataChange and
 * onLoadError each clear the activity's sending flag. onLoadComplete leaves that flag alone.
 */
public class ChatMsgActivity$OffsetMessageCallback$JumpLoadListener implements OnDataChangeListener
{
    private static transient IpChange $ipChange;

    
    public final ChatMsgActivity$OffsetMessageCallback offsetCallback;
    public final Message message;

    
    public ChatMsgActivity$OffsetMessageCallback$JumpLoadListener(final ChatMsgActivity$OffsetMessageCallback offsetCallback, final Message message) {
        this.offsetCallback = offsetCallback;
        this.message = message;
    }

    @Override
    public void beforeDataChange(final int mode, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-435216757")) {
            $ipChange.ipc$dispatch("-435216757", new Object[] { this, mode, extra });
        }
    }

    @Override
    public void onCancel(final int mode, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1648495893")) {
            $ipChange.ipc$dispatch("-1648495893", new Object[] { this, mode, extra });
            return;
        }
        ChatMsgActivity.setSending(this.offsetCallback.activity, false);
    }

    @Override
    public void onDataChange(final int mode, final int position, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2044249872")) {
            $ipChange.ipc$dispatch("-2044249872", new Object[] { this, mode, position, extra });
            return;
        }
        // listView may be null. The scroll is then skipped, but the sending flag is still cleared
        // below.
        if (this.offsetCallback.activity.listView != null) {
            // The second argument is 0, so no offset is applied here. The anchor jump in
            // LoadToAnchorCallback passes its own offset instead.
            this.offsetCallback.activity.listView.scrollToPosition(position, 0, false, true);
        }
        ChatMsgActivity.setSending(this.offsetCallback.activity, false);
    }

    @Override
    public void onLoadComplete(final int mode, final Object extra, final boolean reachedEnd) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2055255260")) {
            $ipChange.ipc$dispatch("-2055255260", new Object[] { this, mode, extra, reachedEnd });
            return;
        }
        // The anchor is marked only when the requested position is 10 or more. For positions 0 to
        // 9, no message is marked. A null adapter also skips it.
        if (this.offsetCallback.position > 9 && this.offsetCallback.activity.adapter != null) {
            this.offsetCallback.activity.adapter.markAnchorMessage(message);
        }
    }

    @Override
    public void onLoadError(final int mode, final String code, final String reason, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1544660327")) {
            $ipChange.ipc$dispatch("-1544660327", new Object[] { this, mode, code, reason, extra });
            return;
        }
        Logger.info(ChatMsgActivity.logTag(), "initLoadMessage mode = ", mode, ", code = ", code, ", reason = ", reason);
        ToastUtils.showError(code, reason);
        ChatMsgActivity.setSending(this.offsetCallback.activity, false);
    }

    @Override
    public void onLoadStart(final int mode, final Object extra) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "196064735")) {
            $ipChange.ipc$dispatch("196064735", new Object[] { this, mode, extra });
            return;
        }
        // The unread count is copied to the activity before it is reset. Swapping these two calls
        // would store 0 instead of the pending count.
        if (this.offsetCallback.activity.conversation != null) {
            ChatMsgActivity.setUnreadCount(this.offsetCallback.activity, this.offsetCallback.activity.conversation.unreadMessageCount());
            this.offsetCallback.activity.conversation.resetUnreadCount();
            final Map<String, String> localExtras = this.offsetCallback.activity.conversation.localExtras();
            // With no local extras, the three anchor fields keep their earlier values and
            // applyConversation is not called.
            if (localExtras == null) {
                return;
            }
            ChatMsgActivity.setAnchorType(this.offsetCallback.activity, localExtras.get("anchorType"));
            ChatMsgActivity.setAnchorMessageId(this.offsetCallback.activity, localExtras.get("anchorMessageId"));
            ChatMsgActivity.setCustomAnchorRoleTips(this.offsetCallback.activity, localExtras.get("custom_anchor_role_tips"));
            // This must run after the three anchor values are stored, since it is the last step of
            // this block.
            ChatMsgActivity.applyConversation(this.offsetCallback.activity, this.offsetCallback.activity.conversation);
        }
    }
}
