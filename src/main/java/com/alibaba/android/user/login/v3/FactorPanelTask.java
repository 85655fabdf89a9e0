/*
 * Shows the panel of login factor choices on the UI thread, where RecordLookupTask posts it after
 * the record lookup. It reads the activity, mobile and showMore from the LoginApiCallback, and the
 * record and response from that task. It wires clicks to a MoreOptionListener that shares the same
 * flow state.
 */
package com.alibaba.android.user.login.v3;

import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AccountIdUtils;

public class FactorPanelTask implements Runnable {
    private static transient IpChange $ipChange;
    public final RecordLookupTask recordTask;

    @Override
    public void run() {
        // When AndroidInstantRuntime.support reports true for this key, the call goes to $ipChange
        // and nothing below runs; the same guard recurs throughout.
        if (AndroidInstantRuntime.support($ipChange, "-325429772")) {
            $ipChange.ipc$dispatch("-325429772", new Object[]{this});
            return;
        }
        if (recordTask.apiCallback.activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) recordTask.apiCallback.activity).dismissLoadingDialog();
        }
        LoginFactorMorePanel morePanel = new LoginFactorMorePanel(this.recordTask.apiCallback.activity, (ViewGroup) (this.recordTask.apiCallback.activity.findViewById(android.R.id.content)));
        // A missing login record counts as openId 0. The panel receives the negation, so it gets
        // true when isSameAccount finds the record and the mobile do not match.
        boolean isSameAccount = AccountIdUtils.isSameAccount(this.recordTask.flowState.loginRecord != null ? this.recordTask.flowState.loginRecord.openId : 0L, this.recordTask.apiCallback.mobile);
        morePanel.showFactors(this.recordTask.response, true, this.recordTask.apiCallback.showMore, !isSameAccount);
        morePanel.setClickListener(new MoreOptionListener(this));
        morePanel.show();
    }

    public FactorPanelTask(RecordLookupTask recordTask) {
        this.recordTask = recordTask;
    }
}
