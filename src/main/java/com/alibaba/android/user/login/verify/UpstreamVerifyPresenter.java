/*
 * Turns both presenter entry points into one sign-in request for the SMS-upstream factor and
 * reports its outcome. verifyByUpstreamSmsV2 passes the typed code, the temp code and a sign-up
 * flag taken from the scene; verifyByTmpCodeV2 passes the code from params, with no temp code and
 * no sign-up. signIn sends the request through the login service. On success it signs the session
 * in and records the account on the UI thread, then tells the listener and then the view. Every
 * failure also goes to the listener first and then to the view.
 */
package com.alibaba.android.user.login.verify;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;

import unnamed.LoginRecordCenter;
import unnamed.LoginTargets;
import unnamed.ServiceLocator;

/**
 * Signs the user in with the code they sent by SMS: the account server accepts it once the SMS
 * with that code came from the account's mobile number. The answer reaches the page on its
 * thread, then the caller's listener.
 */
public class UpstreamVerifyPresenter implements VerifyContract.Presenter {
    private final Activity activity;
    private final VerifyContract.View view;

    public UpstreamVerifyPresenter(Activity activity, VerifyContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void verifyByUpstreamSmsV2(String mobile, String code, String tempCode, String scene, long identifyHistoryId,
                                      VerifyContract.VerifyContext context, boolean fromBroadcast,
                                      ApiEventListener<LoginResultModel> listener) {
        signIn(mobile, code, tempCode, LoginTargets.isRegisterTarget(scene), context, listener);
    }

    @Override
    public void verifyByTmpCodeV2(String requestId, String token, long identifyHistoryId, String initProfileModel,
                                  VerifyContract.VerifyContext context, String mobile, int reasonCode,
                                  Map<String, String> params, boolean fromBroadcast,
                                  ApiEventListener<LoginResultModel> listener) {
        // With null params, or params without a "code" key, the secret is sent as null.
        signIn(mobile, params == null ? null : params.get("code"), null, false, context, listener);
    }

    private void signIn(String mobile, String code, String tempCode, boolean register,
                        final VerifyContract.VerifyContext context, final ApiEventListener<LoginResultModel> listener) {
        // Read once here so that success and failure report the same id; a null context gives a
        // null id.
        final String statisticId = context == null ? null : context.statisticId;
        FidoLoginModel request = new FidoLoginModel();
        request.account = mobile;
        request.factorCode = LoginFactor.smsUp.code();
        request.secret = code;
        request.tempCode = tempCode;
        request.register = register;
        SecureModel secure = new SecureModel();
        secure.deviceId = AuthService.getInstance().getDeviceId();
        LoginIService service = ServiceLocator.get(LoginIService.class);
        // Without a login service the failure is reported at once on the caller's thread, not
        // posted to the UI thread like the server's answers.
        if (service == null) {
            failed(statisticId, "client_1012", null, listener);
            return;
        }
        service.loginByFido(request, secure, new RequestHandler<LoginResultModel>() {
            @Override
            public void onLoadSuccess(final LoginResultModel result) {
                // The session login and the saved record come before the callbacks, so both are in
                // place before VerifyView's success path starts the home page and finishes the
                // activity.
                activity.runOnUiThread(() -> {
                    AuthService.getInstance().login(result.openId, result.nick);
                    LoginRecordCenter.getInstance().getRecordDao().save(result.openId, null, result.account);
                    if (listener != null) {
                        listener.onDataReceived(result);
                    }
                    view.onVerifySuccess(statisticId, result);
                });
            }

            @Override
            public void onException(final String code, final String reason, Throwable error) {
                // The server's code and reason reach the listener and the view unchanged.
                activity.runOnUiThread(() -> failed(statisticId, code, reason, listener));
            }
        });
    }

    /**
     * The listener is told before the view on every failure; a null listener is skipped, while the
     * view is always told.
     */
    private void failed(String statisticId, String code, String reason, ApiEventListener<LoginResultModel> listener) {
        if (listener != null) {
            listener.onException(code, reason);
        }
        view.onVerifyFailed(statisticId, code, reason);
    }
}
