package com.alibaba.android.user.login.verify;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;

import unnamed.ToastUtils;

/**
 * The page side of a verification: a passed check leads to the home screen in place of the
 * verification pages; a failed one shows the server's reason. The listener hears both.
 */
public class VerifyView implements VerifyContract.View {
    public interface OnVerifyResultListener {
        void onVerifySuccess(String statisticId);

        void onVerifyFailed(String statisticId, String errorCode, String errorMsg);
    }

    private final Activity activity;
    private final OnVerifyResultListener listener;

    public VerifyView(Activity activity, OnVerifyResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onVerifySuccess(String statisticId, LoginResultModel result) {
        if (listener != null) {
            listener.onVerifySuccess(statisticId);
        }
        Intent home = new Intent(activity, HomeActivityV2.class);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    @Override
    public void onVerifyFailed(String statisticId, String code, String message) {
        ToastUtils.showMessage(code, message);
        if (listener != null) {
            listener.onVerifyFailed(statisticId, code, message);
        }
    }
}
