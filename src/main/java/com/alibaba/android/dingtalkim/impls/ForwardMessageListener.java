/*
 * Receives the outcome of fetching the message to forward and passes the message, with the target
 * conversation kept from construction, back into the owner's forwardToConversation through
 * forwardWith. Progress events are ignored.
 */
package com.alibaba.android.dingtalkim.impls;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Message;

import unnamed.Logger;
import unnamed.ToastUtils;

public class ForwardMessageListener implements ApiEventListener<Message> {
    public final ForwardConversationCallback owner;
    public final DingtalkConversation conversation;

    public ForwardMessageListener(ForwardConversationCallback owner, DingtalkConversation conversation) {
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public void onProgress(Object data, int progress) {
    }

    @Override
    public void onException(String code, String reason) {
        String tips = StringUtils.concat("forwardMsg: get message exp, code:", code, ", reason:", reason);
        Logger.e("IMInterfaceImpl", tips);
        // In direct mode a fetch failure ends the flow, showing an error toast when there is no
        // callback and otherwise reporting "-1". Outside direct mode the forward still proceeds
        // with a null message, leaving the handler choice to forwardObject alone.
        if (owner.forwardDirectly) {
            Logger.e("IMInterfaceImpl", tips);
            if (owner.callback == null) {
                ToastUtils.showErrorToast(code, reason);
            } else {
                CallbackUtils.onException(owner.callback, "-1", tips);
            }
        } else {
            ForwardConversationCallback.forwardWith(owner, null, conversation, owner.callback);
        }
    }

    @Override
    public void onDataReceived(Message message) {
        ForwardConversationCallback.forwardWith(owner, message, conversation, owner.callback);
    }
}
