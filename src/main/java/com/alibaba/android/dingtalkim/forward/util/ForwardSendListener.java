/*
 * Listens to the forward dialog for a share-by-URL flow. On confirm it puts the share URL into a
 * Bundle and sends it over the given channel, and a ForwardSendCallback built from this listener
 * handles the result. The tip text and the append-text hint are handed to the BaseForwardHandler.
 * No preview is offered, so the dialog falls back to the tip line.
 * ForwardUtils.showShareForwardDialog creates it and passes it into the dialog.
 */
package com.alibaba.android.dingtalkim.forward.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.forward.BaseForwardHandler;
import com.alibaba.android.dingtalkim.forward.ForwardAppendInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.PreviewHolder;
import unnamed.ShareSender;
import unnamed.SpmTracker;

public class ForwardSendListener implements ForwardUtils.OnDialogListener {
    /**
     * Read at the top of each callback. When the runtime supports a callback's key, the call goes
     * through it instead of the body.
     */
    private static transient IpChange $ipChange;
    public final Activity activity;
    public final String channel;
    public final DingtalkConversation conversation;
    public final BaseForwardHandler handler;
    /**
     * All five fields are final. ForwardSendCallback reads activity, shareUrl and conversation
     * after a successful send, so they must stay valid until then.
     */
    public final String shareUrl;

    /**
     * Parameter order is URL first, then channel. The caller in ForwardUtils passes its own
     * arguments in the opposite order.
     */
    public ForwardSendListener(String shareUrl, String channel, Activity activity, DingtalkConversation dingtalkConversation, BaseForwardHandler baseForwardHandler) {
        this.shareUrl = shareUrl;
        this.channel = channel;
        this.activity = activity;
        this.conversation = dingtalkConversation;
        this.handler = baseForwardHandler;
    }

    @Override
    public void onPositiveClick(ForwardAppendInfo forwardAppendInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-760735651")) {
            ipChange.ipc$dispatch("-760735651", new Object[]{this, forwardAppendInfo});
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("share_url", this.shareUrl);
        // The send result arrives later on ForwardSendCallback, which reads this listener's
        // fields. The click event below is recorded right away, whatever the outcome.
        ShareSender.send(bundle, this.channel, new ForwardSendCallback(this));
        SpmTracker.getTracker().ctrlClicked("chat_forward_alert_send_clicked");
    }

    @Override
    public void onNegativeClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "544374061")) {
            ipChange.ipc$dispatch("544374061", new Object[]{this});
            return;
        }
        SpmTracker.getTracker().ctrlClicked("chat_forward_alert_cancel_clicked");
    }

    @Override
    public void onFillTipInfo(TextView textView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1215439094")) {
            ipChange.ipc$dispatch("-1215439094", new Object[]{this, textView});
        } else if (textView != null) {
            this.handler.fillForwardTip(textView);
        }
    }

    @Override
    public void onResetAppendHint(EditText editText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "586342671")) {
            ipChange.ipc$dispatch("586342671", new Object[]{this, editText});
            return;
        }
        // Unlike onFillTipInfo, this passes the EditText on without a null check.
        this.handler.resetAppendHint(editText);
    }

    @Override
    public PreviewHolder getPreviewHolder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1227961419")) {
            return (PreviewHolder) ipChange.ipc$dispatch("1227961419", new Object[]{this});
        }
        // Returning null makes showForwardDialogImpl hide the preview frame and fill the tip line
        // through onFillTipInfo.
        return null;
    }
}
