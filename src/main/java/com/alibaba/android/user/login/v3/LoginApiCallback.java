/*
 * Receives the login factor response for an entered mobile and either opens a redirect page or
 * starts the chain that shows the factor panel. Without a redirect it may filter the factors, then
 * packs mobile, userId and the response into a fresh LoginFlowState. It hands a RecordLookupTask
 * to ToastUtils.newThread("LoginRecord"); that task posts FactorPanelTask to the UI thread, whose
 * MoreOptionListener routes the chosen factor. Errors show a toast and close the loading dialog on
 * the UI thread. If ToastUtils.isActivityAlive fails, nothing happens.
 */
package com.alibaba.android.user.login.v3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.FeatureSwitch6;
import unnamed.FactorObject;
import unnamed.LoginFlowState;
import unnamed.ToastUtils;

public class LoginApiCallback implements ApiEventListener<FactorObject> {
    private static transient IpChange $ipChange;
    /**
     * These fields are read later by RecordLookupTask, FactorPanelTask and MoreOptionListener
     * through their task references.
     */
    public final Activity activity;
    public final String mobile;
    public final long userId;
    public final LoginFactor[] factors;
    public final boolean showMore;

    public LoginApiCallback(Activity activity, LoginFactor[] factors, String mobile, long userId, boolean showMore) {
        this.activity = activity;
        this.factors = factors;
        this.mobile = mobile;
        this.userId = userId;
        this.showMore = showMore;
    }

    @Override
    public void onDataReceived(final FactorObject response) {
        if (AndroidInstantRuntime.support($ipChange, "-712355479")) {
            $ipChange.ipc$dispatch("-712355479", new Object[]{this, response});
            return;
        }
        // A failed activity check or a null response ends the call with no UI change.
        if (!ToastUtils.isActivityAlive(activity) || response == null) {
            return;
        }
        // A non-empty redirectUrl takes priority over the factor list. The page opens in a
        // no-login web view, passed under the key url, and no panel is built.
        if (!TextUtils.isEmpty(response.redirectUrl)) {
            activity.runOnUiThread(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "1938680422")) {
                        $ipChange.ipc$dispatch("1938680422", new Object[]{this});
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", response.redirectUrl);
                    LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(activity, bundle);
                }
            });
            return;
        }
        // With the switch on, the response's own factor list is replaced by filterFactors applied
        // to the constructor's factors, before any later step reads it.
        boolean clearCachedFlag = FeatureSwitch6.isFactorFilterEnabled();
        if (clearCachedFlag) {
            response.factors = response.filterFactors(factors);
        }
        // A new flow state is made for each response, so each panel shows and routes with its own
        // mobile, userId and factor result.
        LoginFlowState flowState = new LoginFlowState();
        flowState.setMobile(mobile);
        flowState.setUserId(userId);
        flowState.factorResult = response;
        ToastUtils.newThread("LoginRecord").start(new RecordLookupTask(this, flowState, response));
    }

    @Override
    public void onProgress(Object o, int i) {
        if (AndroidInstantRuntime.support($ipChange, "-721291827")) {
            $ipChange.ipc$dispatch("-721291827", new Object[]{this, o, i});
            return;
        }
    }

    @Override
    public void onException(final String errorCode, final String errorMessage) {
        if (AndroidInstantRuntime.support($ipChange, "2080607656")) {
            $ipChange.ipc$dispatch("2080607656", new Object[]{this, errorCode, errorMessage});
            return;
        }
        if (!ToastUtils.isActivityAlive(activity)) {
            return;
        }
        // Toast and dialog work is posted to the UI thread because this callback is not assumed to
        // run there.
        activity.runOnUiThread(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-1676228504")) {
                    $ipChange.ipc$dispatch("-1676228504", new Object[]{this});
                    return;
                }
                ToastUtils.showErrorToast(errorCode, errorMessage);
                if (activity instanceof DingtalkBaseActivity) {
                    ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                }
            }
        });
    }
}
