/*
 * Builds a chain of steps for a LoginFlowState on a FlowEngine and starts it: start picks the
 * steps from the state's factor code, binds each one to the same state before adding it, and
 * always adds ServerStep last. The steps share that state object: the SMS, third-party and secret
 * steps put a secret or token on it, and ServerStep reads them into the sign-in request. Each step
 * either calls proceed() or showError with a code. Cancelling uses "client_1001", which
 * LoginErrorHandler counts as a common error rather than a dialog error.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.dingtalk.userbase.idl.FidoLoginModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.SendMsmVerifyV2Activity;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.thirdpartyauth.FacebookAuthRequestActivity;
import com.alibaba.android.user.login.thirdpartyauth.LineAuthRequestActivity;
import com.alibaba.android.user.login.thirdpartyauth.TikTokAuthRequestActivity;
import com.alibaba.android.user.login.flow.FlowEngine;
import com.alibaba.android.user.login.v3.task.ServerLoginTaskExt;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;
import com.linecorp.linesdk.auth.LineLoginResult;

/**
 * Starts the sign-in (or sign-up) flow of a state from a page: the steps its factor needs, then the
 * account server's sign-in. A flow that signs in makes the account the device's signed-in user,
 * remembers it among the login records and the factor as its last used one, and opens the home
 * screen in place of the login pages; a new account is still to fill in its profile there.
 */
public final class LoginRouter {
    private LoginRouter() {
    }

    /**
     * A null activity or state returns before any engine is made, so the listener hears nothing.
     * With no factor set, getFactorCode is null and no isFactor test matches, so ServerStep is the
     * only step.
     */
    public static void start(Activity activity, LoginFlowState state, FlowEngine.FlowStateListener<LoginFlowState> listener) {
        if (activity == null || state == null) {
            return;
        }
        FlowEngine<LoginFlowState> engine = new FlowEngine<>(state, listener);
        // The factor decides the steps. SIM and upstream SMS each add their own step, and LINE,
        // TikTok and Facebook add ThirdPartyAuthStep. A factor that needs a typed secret adds
        // SecretStep, with SmsCodeStep first for the sms factor so the code is sent before it is
        // asked for.
        if (state.isFactor(LoginFactor.aliyunSim)) {
            engine.add(bind(new AliyunSimLoginStep(), state));
        } else if (state.isFactor(LoginFactor.smsUp)) {
            engine.add(bind(new UpstreamSmsStep(activity), state));
        } else if (state.isFactor(LoginFactor.line) || state.isFactor(LoginFactor.tiktok)
                || state.isFactor(LoginFactor.facebook)) {
            engine.add(bind(new ThirdPartyAuthStep(activity), state));
        } else if (needsSecret(state)) {
            if (state.isFactor(LoginFactor.sms)) {
                engine.add(bind(new SmsCodeStep(activity), state));
            }
            engine.add(bind(new SecretStep(activity), state));
        }
        // Every chain ends with the server sign-in, which reads what the earlier steps left on the
        // state.
        engine.add(bind(new ServerStep(activity), state));
        engine.start();
    }

    private static boolean needsSecret(LoginFlowState state) {
        // A non-empty temp code goes to the server in the request, so no secret is asked for. Only
        // the pwd, sms, mail and loginEmail factors take a typed secret.
        return TextUtils.isEmpty(state.getTempCode())
                && (state.isFactor(LoginFactor.pwd) || state.isFactor(LoginFactor.sms)
                || state.isFactor(LoginFactor.mail) || state.isFactor(LoginFactor.loginEmail));
    }

    /**
     * The step is bound before the engine holds it, so flowState is already set when start() runs,
     * and LoginStep.getState returns it.
     */
    private static LoginStep bind(LoginStep step, LoginFlowState state) {
        step.bind(state);
        return step;
    }

    /**
     * Asks for the factor's secret (the password or the code) at each try, as a failed try leaves
     * the one typed before on the reused state; cancelling ends the flow quietly.
     */
    static final class SecretStep extends LoginStep {
        private final Activity activity;

        SecretStep(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void start() {
            // The password input type masks the typed text. The title asks for a password only for
            // the pwd factor and for a code otherwise.
            final EditText input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Both the cancel button and dismissing the dialog end the flow with client_1001.
            new AlertDialog.Builder(activity)
                    .setTitle(flowState.isFactor(LoginFactor.pwd) ? R.string.login_enter_password : R.string.login_enter_code)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Overwrites any secret left on the state by an earlier try before the
                        // flow moves on.
                        flowState.setSecret(input.getText().toString());
                        proceed();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> showError("client_1001", null))
                    .setOnCancelListener(dialog -> showError("client_1001", null))
                    .show();
        }
    }

    /** Has the account server send a sign-in code to the mobile, which the next step asks for. */
    static final class SmsCodeStep extends LoginStep {
        private final Activity activity;

        SmsCodeStep(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void start() {
            LoginIService service = ServiceLocator.get(LoginIService.class);
            // Without the login service the step fails with client_1012 and no code is sent.
            if (service == null) {
                showError("client_1012", null);
                return;
            }
            // The code goes to getAccount, which is the typed account or the mobile when no
            // account was set. Both answers are moved to the UI thread before the flow goes on or
            // fails.
            service.sendSmsCode(flowState.getAccount(), new RequestHandler<Void>() {
                @Override
                public void onLoadSuccess(Void result) {
                    activity.runOnUiThread(() -> proceed());
                }

                @Override
                public void onException(String code, String reason, Throwable error) {
                    activity.runOnUiThread(() -> showError(code, reason));
                }
            });
        }
    }

    /**
     * Opens the page of the factor's sign-in service (LINE, TikTok or Facebook), which hands back the
     * service's answer: a token goes on to the account server; a refusal or cancel ends the flow.
     */
    static final class ThirdPartyAuthStep extends LoginStep {
        private final Activity activity;

        ThirdPartyAuthStep(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void start() {
            // Each page gets its result callback as a binder in the extras, under its own key, so
            // the page can report back to this step.
            Bundle extras = new Bundle();
            Class<?> page;
            if (flowState.isFactor(LoginFactor.line)) {
                page = LineAuthRequestActivity.class;
                extras.putBinder("intent_key_line_auth_result_binder", new LineAuthResultCallback() {
                    @Override
                    public void onSuccess(String channelId, LineLoginResult result) {
                        // A null or unsuccessful LINE result ends the flow as "not_signed_in",
                        // with the result's error message when there is one.
                        if (result != null && result.isSuccess()) {
                            proceed();
                        } else {
                            showError("not_signed_in", result == null ? null : result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
            } else if (flowState.isFactor(LoginFactor.tiktok)) {
                page = TikTokAuthRequestActivity.class;
                extras.putBinder("intent_key_tiktok_auth_result_binder", new TikTokAuthResultCallback() {
                    @Override
                    public void onSuccess(String clientKey, String codeVerifier, String authCode) {
                        // TikTok's authorization code becomes the token that ServerStep sends as
                        // request.token.
                        flowState.tokenInfo.token = authCode;
                        proceed();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
            } else {
                // Every factor other than LINE or TikTok lands here. start adds this step only for
                // the three services, so this branch is Facebook.
                page = FacebookAuthRequestActivity.class;
                extras.putBinder("intent_key_facebook_auth_result_binder", new AuthResultCallback() {
                    @Override
                    public void onSuccess(String token, String nonce) {
                        flowState.tokenInfo.token = token;
                        proceed();
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled Facebook sign-in ends the same way as a cancelled secret
                        // dialog.
                        showError("client_1001", null);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
            }
            activity.startActivity(new Intent(activity, page).putExtras(extras));
        }
    }

    /** Opens the upstream-SMS page, which hands back the code the user sent from the mobile. */
    static final class UpstreamSmsStep extends LoginStep {
        private final Activity activity;

        UpstreamSmsStep(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void start() {
            Intent page = new Intent(activity, SendMsmVerifyV2Activity.class);
            // The same account is passed both as the phone and as the number the page displays.
            page.putExtra("phone", flowState.getAccount());
            page.putExtra("display_mobile", flowState.getAccount());
            // Example: scene "reg" gives target "register"; any other scene, null included, gives
            // "login".
            page.putExtra("TARGET", "reg".equals(flowState.getScene()) ? "register" : "login");
            page.putExtra("intent_key_new_process", true);
            Bundle extras = new Bundle();
            // The page reports back through this binder, which holds this step and the shared
            // state.
            extras.putBinder("intent_key_factor_logic_binder", new UpstreamSmsFactorLogic(this, flowState));
            page.putExtras(extras);
            activity.startActivity(page);
        }
    }

    /** Sends the sign-in to the account server and, when it is answered, signs the user in here. */
    static final class ServerStep extends LoginStep {
        private final Activity activity;

        ServerStep(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void start() {
            // The request is filled from the shared state: the secret from SecretStep, the token
            // from the TikTok or Facebook step, and the temp code set before the flow.
            FidoLoginModel request = new FidoLoginModel();
            request.account = flowState.getAccount();
            request.stateCode = flowState.getStateCode();
            request.factorCode = flowState.getFactorCode();
            request.secret = flowState.getSecret();
            request.token = flowState.authToken();
            request.tempCode = flowState.getTempCode();
            // The request registers when autoRegister is set or the scene is "reg". Example: scene
            // "login" with autoRegister true still registers.
            request.register = flowState.autoRegister || "reg".equals(flowState.getScene());
            SecureModel secure = new SecureModel();
            secure.deviceId = AuthService.getInstance().getDeviceId();
            // The request is built first, but nothing is sent unless the login service is present;
            // without it the flow fails with client_1012.
            if (ServiceLocator.get(LoginIService.class) == null) {
                showError("client_1012", null);
                return;
            }
            new ServerLoginTaskExt(activity).loginByFido(request, secure, new RequestHandler<LoginResultModel>() {
                @Override
                public void onLoadSuccess(LoginResultModel result) {
                    activity.runOnUiThread(() -> signedIn(result));
                }

                @Override
                public void onException(String code, String reason, Throwable error) {
                    activity.runOnUiThread(() -> showError(code, reason));
                }
            });
        }

        private void signedIn(LoginResultModel result) {
            // A success with no result body still fails the flow with client_1012.
            if (result == null) {
                showError("client_1012", null);
                return;
            }
            flowState.setUserId(result.openId);
            flowState.isNewUser = result.newUser;
            // The account is signed in with AuthService before its login record and last factor
            // are saved under the same openId and account.
            AuthService.getInstance().login(result.openId, result.nick);
            LoginRecordCenter.getInstance().getRecordDao().save(result.openId, flowState.getStateCode(), result.account);
            LastLoginFactorHelper.setLastFactorModel(flowState.getFactorModel());
            LastLoginFactorHelper.onLoginSuccess(result.account);
            // A new account is marked as still needing to set its password.
            if (result.newUser) {
                UserUtils.setNeedFillPwd(true);
            }
            Intent home = new Intent(activity, HomeActivityV2.class);
            // NEW_TASK with CLEAR_TASK starts home in a fresh task and drops the pages under it,
            // and finish also ends this page.
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(home);
            activity.finish();
            // proceed runs only after the home screen has been started.
            proceed();
        }
    }
}
