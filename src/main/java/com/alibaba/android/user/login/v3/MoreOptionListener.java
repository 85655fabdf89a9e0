/*
 * Handles clicks in the factor panel built by FactorPanelTask. Only a factor pick does work here.
 * It records the chosen factor in the flow state shared with the lookup and panel tasks, then
 * starts LoginRouter from the callback's activity with that state. The seven other callbacks run
 * nothing locally. Each one only calls $ipChange when AndroidInstantRuntime.support reports true,
 * so third-party, register, account-change and panel-visibility clicks otherwise have no effect.
 */
package com.alibaba.android.user.login.v3;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LoginRouter;

public class MoreOptionListener implements LoginFactorMorePanel.MoreOptionClickListener {
    private static transient IpChange $ipChange;
    public final FactorPanelTask panelTask;

    public MoreOptionListener(FactorPanelTask panelTask) {
        this.panelTask = panelTask;
    }

    @Override
    public void onFactorClick(FidoFactorModel factor) {
        if (AndroidInstantRuntime.support($ipChange, "-1339699344")) {
            $ipChange.ipc$dispatch("-1339699344", new Object[]{this, factor});
            return;
        }
        // The factor is set first, so the state object passed to LoginRouter.start already carries
        // the pick.
        panelTask.recordTask.flowState.setFactor(factor);
        LoginRouter.start(panelTask.recordTask.apiCallback.activity, panelTask.recordTask.flowState, null);
    }

    @Override
    public void onThirdPartyClick() {
        // This guard has no return, but nothing follows it, so the outcome matches the guards that
        // do.
        if (AndroidInstantRuntime.support($ipChange, "-2110897662")) {
            $ipChange.ipc$dispatch("-2110897662", new Object[]{this});
        }
    }

    @Override
    public void onRegisterClick() {
        if (AndroidInstantRuntime.support($ipChange, "-758549402")) {
            $ipChange.ipc$dispatch("-758549402", new Object[]{this});
        }
    }

    @Override
    public void onAttendanceRegisterClick() {
        if (AndroidInstantRuntime.support($ipChange, "-981860881")) {
            $ipChange.ipc$dispatch("-981860881", new Object[]{this});
        }
    }

    @Override
    public void onChangeAccount() {
        if (AndroidInstantRuntime.support($ipChange, "-1777531474")) {
            $ipChange.ipc$dispatch("-1777531474", new Object[]{this});
        }
    }

    @Override
    public void onChangeGpAccount() {
        if (AndroidInstantRuntime.support($ipChange, "-1938500105")) {
            $ipChange.ipc$dispatch("-1938500105", new Object[]{this});
        }
    }

    @Override
    public void onHideSimLoginPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-207518725")) {
            $ipChange.ipc$dispatch("-207518725", new Object[]{this});
        }
    }

    @Override
    public void onShowTerriblePanel() {
        if (AndroidInstantRuntime.support($ipChange, "316724775")) {
            $ipChange.ipc$dispatch("316724775", new Object[]{this});
        }
    }
}
