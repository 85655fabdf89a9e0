/*
 * Looks up the saved login record for the flow's mobile, then posts FactorPanelTask to the UI
 * thread. The panel is therefore built there with the record already in flowState. The three
 * fields tie the callback, flow state and response together for the panel and the click handler.
 */
package com.alibaba.android.user.login.v3;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.FactorObject;
import unnamed.LoginFlowState;
import unnamed.LoginRecordCenter;

public class RecordLookupTask implements Runnable {
    private static transient IpChange $ipChange;
    public final LoginApiCallback apiCallback;
    public final LoginFlowState flowState;
    public final FactorObject response;

    @Override
    public void run() {
        if (AndroidInstantRuntime.support($ipChange, "131225959")) {
            $ipChange.ipc$dispatch("131225959", new Object[]{this});
            return;
        }
        String mobile = this.flowState.getMobile();
        // An empty or null mobile skips the lookup and leaves loginRecord as the state had it; a
        // null record makes FactorPanelTask use openId 0.
        if (!TextUtils.isEmpty(mobile)) {
            flowState.loginRecord = LoginRecordCenter.getInstance().getRecordDao().getRecordByMobile(mobile);
        }
        apiCallback.activity.runOnUiThread(new FactorPanelTask(this));
    }

    public RecordLookupTask(LoginApiCallback apiCallback, LoginFlowState flowState, FactorObject response) {
        this.apiCallback = apiCallback;
        this.flowState = flowState;
        this.response = response;
    }
}
