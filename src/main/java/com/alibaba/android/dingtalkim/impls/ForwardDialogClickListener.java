/*
 * Turns the buttons of the forward confirmation dialog into the caller's result: confirm reports
 * success with a null value, and cancel reports an exception with code "-1002", which keeps a
 * cancel distinct from the "-1" failures.
 */
package com.alibaba.android.dingtalkim.impls;

import com.alibaba.android.dingtalkim.forward.BaseForwardHandler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import unnamed.Logger;

public class ForwardDialogClickListener implements BaseForwardHandler.OnForwardDialogClickListener {
    public final ForwardConversationCallback owner;
    public final Callback callback;

    public ForwardDialogClickListener(ForwardConversationCallback owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        Logger.e("IMInterfaceImpl", "forwardMsg confirm");
        CallbackUtils.onSuccess(callback, null);
    }

    @Override
    public void onCancel() {
        Logger.e("IMInterfaceImpl", "forwardMsg cancel");
        CallbackUtils.onException(callback, "-1002", "forwardMsg cancel");
    }

}
