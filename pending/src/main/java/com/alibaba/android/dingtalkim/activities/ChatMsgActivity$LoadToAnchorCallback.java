package com.alibaba.android.dingtalkim.activities;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.Map;

import unnamed.IntentExtras;
import unnamed.Logger;
import unnamed.MessageInterceptor;
import unnamed.ServiceRegistry;
import unnamed.StringRes6;
import unnamed.ToastUtils;

/**
 * Looks up an anchor message and jumps the list to it. When no jump starts, this class re-enables
 * preload and clears anchorLoading itself. When a jump starts, AnchorLoadListener and its blink
 * runnable take over that reset.
 */
public class ChatMsgActivity$LoadToAnchorCallback implements Callback<Message>
{
    private static transient IpChange $ipChange;
    
    public final ChatMsgActivity activity;
    public final int offset;
    public final Map replyParams;
    public final boolean reloadOnMissing;
    public final boolean smoothJump;

    
    public ChatMsgActivity$LoadToAnchorCallback(final ChatMsgActivity activity, final int offset, final Map replyParams, final boolean smoothJump, final boolean reloadOnMissing) {
        this.activity = activity;
        this.offset = offset;
        this.replyParams = replyParams;
        this.smoothJump = smoothJump;
        this.reloadOnMissing = reloadOnMissing;
    }

    @Override
    public void onException(final String code, final String reason) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1252177589")) {
            $ipChange.ipc$dispatch("1252177589", new Object[] { this, code, reason });
            return;
        }
        Logger.info("loadToAnchorImpl getMessage failed, code:", code, ", reason:", reason);
        ToastUtils.showError(code, reason);
        this.activity.listView.setPreLoadEnabled(true);
        ChatMsgActivity.setAnchorLoading(this.activity, false);
    }

    @Override
    public void onProgress(final Message message, final int progress) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1822496414")) {
            $ipChange.ipc$dispatch("1822496414", new Object[] { this, message, progress });
        }
    }

    @Override
    public void onSuccess(Message message) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "207463877")) {
            $ipChange.ipc$dispatch("207463877", new Object[] { this, message });
            return;
        }
        Logger.info("loadToAnchorImpl getMessage success");
        // The first registered interceptor sees the message before the destroyed check, so it runs
        // even if the activity is gone. Other registered services are not called.
        if (message != null) {
            final List services = ServiceRegistry.getInstance().getServices(MessageInterceptor.class);
            if (services != null && !services.isEmpty()) {
                ((MessageInterceptor) services.get(0)).intercept(message);
            }
        }
        // Returning here skips the reset below. Preload and anchorLoading keep the state they had.
        if (this.activity.isDestroyed()) {
            return;
        }
        if (this.activity.messageList == null) {
            return;
        }
        if (message != null) {
            // A missing "show_msg_recall" extra counts as true. A recalled message still gets the
            // jump after the tip.
            if (message.recallStatus() == 1 && IntentExtras.getBoolean(this.activity.getIntent(), "show_msg_recall", true)) {
                ChatMsgActivity.showTip(this.activity, StringRes6.dt_im_message_recall_tip);
            }
            final ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener listener = new ChatMsgActivity$LoadToAnchorCallback$AnchorLoadListener(this, message);
            // smoothJump only selects the jump method. Both calls receive the same listener and
            // arguments.
            if (smoothJump) {
                this.activity.messageList.jumpToMessageSmooth(message, listener, true, "jump");
            }
            else {
                this.activity.messageList.jumpToMessage(message, listener, true, "jump");
            }
        }
        else {
            // The reload starts before the tip and the state reset. The expired tip is shown
            // whether or not a reload happens.
            if (reloadOnMissing) {
                this.activity.loadInitialMessages(0L, 0L, true, 0L);
            }
            ChatMsgActivity.showTip(this.activity, StringRes6.dt_im_msg_expired_deleted);
            this.activity.listView.setPreLoadEnabled(true);
            ChatMsgActivity.setAnchorLoading(this.activity, false);
        }
    }
}
