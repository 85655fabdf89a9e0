/*
 * Reacts to the result of a share send that ForwardSendListener starts. On success it sends a
 * local multi-forward-completed broadcast. It then sends the share-success broadcast for the
 * listener's URL, and opens the listener's conversation when one is set. Failure and progress
 * reports have no effect beyond the runtime dispatch.
 */
package com.alibaba.android.dingtalkim.forward.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.wukong.Callback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AppContextHolder2;
import unnamed.ConversationNavigator;

public class ForwardSendCallback implements Callback<Void> {
    /**
     * Read at the top of each callback. When the runtime supports that callback's key, the call
     * goes through it, and in onSuccess the body below is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Provides the activity, the share URL and the optional conversation that onSuccess reads. It
     * is set once, in the constructor.
     */
    public final ForwardSendListener owner;

    public ForwardSendCallback(ForwardSendListener forwardSendListener) {
        this.owner = forwardSendListener;
    }

    @Override
    public void onException(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1241845486")) {
            ipChange.ipc$dispatch("-1241845486", new Object[]{this, str, str2});
        }
    }

    @Override
    public void onProgress(Void value, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1163966772")) {
            ipChange.ipc$dispatch("-1163966772", new Object[]{this, value, Integer.valueOf(i)});
        }
    }

    @Override
    public void onSuccess(Void value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-232982799")) {
            ipChange.ipc$dispatch("-232982799", new Object[]{this, value});
            return;
        }
        // The completion broadcast goes out before the success broadcast and the navigation. Local
        // receivers therefore hear of it even when no conversation is set.
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(new Intent("action_message_multi_forward_completed"));
        ForwardUtils.notifyShareSuccess(this.owner.activity, this.owner.shareUrl);
        ForwardSendListener forwardSendListener = this.owner;
        DingtalkConversation dingtalkConversation = forwardSendListener.conversation;
        // With a null conversation the send finishes without opening a chat.
        if (dingtalkConversation != null) {
            ConversationNavigator.navigate(forwardSendListener.activity, true, dingtalkConversation.mConversation, 1);
        }
    }
}
