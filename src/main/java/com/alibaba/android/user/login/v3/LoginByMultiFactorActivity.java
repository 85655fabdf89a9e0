/*
 * Runs a multi-factor login screen for phone or email accounts. When the V2 flag is off, onCreate
 * builds the view and presenter and registers a local broadcast receiver. It then seeds the
 * account field from saved state, the intent or ShareDataSource, in that order. loginByFactor and
 * registerByFactor copy the chosen factor into the presenter's LoginFlowState and pass it to
 * LoginRouter together with flowStateListener, which turns flow error codes into view calls on the
 * UI thread. Each lifecycle, back-press and result callback first branches on the V2 flag, then
 * forwards either to delegate or to view.
 */
package com.alibaba.android.user.login.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.login.extensionpoint.LoginExtensionManager;
import com.alibaba.android.user.login.flow.FlowEngine;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.usability.ZeroUsability;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountActionDialog;
import unnamed.LoginAnims;
import unnamed.CommonColors;
import unnamed.UiThreadRunner;
import unnamed.ShareDataSource;
import unnamed.ToastUtils;
import unnamed.LoginRouter;
import unnamed.LoginErrorHandler;
import unnamed.LoginLayouts;
import unnamed.LoginFeatureSwitch;
import unnamed.RegisterTypeChecker;
import unnamed.PageNavigator;
import unnamed.QuickLoginCooldown;
import unnamed.LoginFlowState;
import unnamed.Logger;

/**
 * Hosts two implementations chosen by LoginFeatureSwitch.isLoginV2Enabled(): when it is on, every
 * lifecycle call goes to delegate and view, presenter and broadcastReceiver are never assigned
 * here. When it is off, this class builds and owns them in onCreate. The flag must read the same
 * for the whole life of the instance, because teardown branches on it again.
 */
public class LoginByMultiFactorActivity extends UserBaseActivity implements LoginContract.Controller {
    /**
     * Only the non-V2 branch of onCreate assigns view and presenter. Every method here that
     * dereferences them assumes onCreate took that branch.
     */
    public LoginContract.View view;
    public LoginContract.Presenter presenter;
    /**
     * Read from the "intent_key_only_login" extra with a default of false, and returned by
     * isOnlyLogin. In the V2 path it is never assigned, so it stays false.
     */
    public boolean onlyLogin;

    /**
     * 从其他帐号登录进入
     */
    public boolean isLoginOther;

    /**
     * 代理类，使用代理实现逻辑
     */
    public final LoginByMultiFactorActivityV2Delegate delegate
            = new LoginByMultiFactorActivityV2Delegate(this);

    /**
     * Assigned by registerBroadcastReceiver. onDestroy unregisters it only when it is non-null.
     */
    public BroadcastReceiver broadcastReceiver;

    /**
     * Passed to LoginRouter.start by both loginByFactor and registerByFactor. getFlowListener does
     * not return this listener; it returns the delegate's.
     */
    public FlowEngine.FlowStateListener<LoginFlowState> flowStateListener = new FlowEngine.FlowStateListener<LoginFlowState>() {
        @Override
        public void onFlowError(LoginFlowState state, final String code, final String arg) {
            Logger.info("LoginByMultiFactorActivity", code + "," + arg);
            if (!view.isActive()) {
                return;
            }
            UiThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    // Loading is dismissed before any code is tested, so even the silent
                    // "client_1001" code clears the spinner.
                    view.dismissLoading();
                    if (TextUtils.equals(code, "client_1001")) {
                        return;
                    } else if (TextUtils.equals(code, "client_1029")) {
                        view.showFastSimLocalFailDialog();
                        return;
                    } else if (TextUtils.equals(code, "283960133")
                            || TextUtils.equals(code, "283960134")
                            || TextUtils.equals(code, "283960135")) {

                        // For these three codes the area code and mobile are read back from the
                        // flow state into the view, with privacy already checked. If either value
                        // is empty, the code falls through to the common-error check and the retry
                        // dialog.
                        String areaCode = state.getStateCode();
                        String mobile = state.getMobile();
                        if (TextUtils.isEmpty(areaCode) || TextUtils.isEmpty(mobile)) {
                            Logger.info("LoginByMultiFactorActivity", "code = [", code, "], context lost");
                        } else {
                            view.setAreaCodeView(areaCode);
                            view.setMobile(mobile);
                            view.setPrivacyChecked(true);
                            // The first two codes restart the realm and factor query and stop
                            // here. The third code only logs, then continues to the common-error
                            // check and possibly the retry dialog.
                            if (TextUtils.equals(code, "283960133")
                                    || TextUtils.equals(code, "283960134")) {
                                view.checkRealmAndQueryFactors();
                                return;
                            } else {
                                Logger.info("LoginByMultiFactorActivity", "code = [", code, "], go query factor");
                            }
                        }
                    }
                    // Codes that LoginErrorHandler treats as common stop here, so they trigger
                    // neither the cache resets below nor the retry dialog.
                    if (LoginErrorHandler.isCommonError(code)) {
                        return;
                    }
                    // 生物识别不匹配时，标记因子缓存失效
                    if (LoginFeatureSwitch.isBiometricCacheResetEnabled() && TextUtils.equals(code, "NativeBiometricNotMatch")) {
                        presenter.setFactorCacheInvalid();
                    }
                    // 本地一键登录失败时重置一键登录缓存
                    if (LoginFeatureSwitch.isLocalQuickLoginResetEnabled() && TextUtils.equals(code, "local_quick_login_failed")) {
                        // Sets the quick-login cooldown to 0 and refreshes the next button's state
                        // before the retry dialog is shown.
                        QuickLoginCooldown.set(0L);
                        view.changeBtnStateNext();
                    }
                    // Every code that reaches this line ends with the retry dialog, including the
                    // biometric and quick-login codes handled just above.
                    view.showRetryDialog(state, code, arg);
                }
            });
        }

        // Finish and stop events need no handling on this screen.
        @Override
        public void onFlowFinish(LoginFlowState state) {
        }

        @Override
        public void onFlowStop() {
        }
    };

    /**
     * Precedence is saved state, then intent, then ShareDataSource, and each fallback is keyed
     * only on mobile being empty. Example: saved state holds areaCode "+86" but no phone, and the
     * intent has phone "123" without areaCode; stateCode is then overwritten with the intent's
     * null.
     */
    public final void initMobile(Bundle savedInstanceState) {
        String mobile = null;
        String stateCode = null;
        if (savedInstanceState != null) { // 优先使用重建的值
            if (!TextUtils.isEmpty(savedInstanceState.getString("phone"))) {
                mobile = savedInstanceState.getString("phone");
                Logger.info("LoginByMultiFactorActivity", "mobile from savedInstanceState: " + mobile);
            }
            if (!TextUtils.isEmpty(savedInstanceState.getString("areaCode"))) {
                stateCode = savedInstanceState.getString("areaCode");
                Logger.info("LoginByMultiFactorActivity", "stateCode from savedInstanceState: " + stateCode);
            }
        }

        if (TextUtils.isEmpty(mobile)) { // 没有，则使用Intent中的值
            Intent intent = getIntent();
            if (intent != null) {
                mobile = intent.getStringExtra("phone");
                stateCode = intent.getStringExtra("areaCode");
                if (!TextUtils.isEmpty(mobile)) {
                    Logger.info("LoginByMultiFactorActivity", "mobile from intent: " + mobile);
                }
                if (!TextUtils.isEmpty(stateCode)) {
                    Logger.info("LoginByMultiFactorActivity", "stateCode from intent: " + stateCode);
                }
            }
        }

        // Each value is taken only if the stored object is a String. A stateCode obtained from the
        // intent survives unless ShareDataSource holds a String area code.
        if (TextUtils.isEmpty(mobile)) { // 没有，则使用ShareDataSource中的值
            Object areaCodeObj = ShareDataSource.get("areaCode");
            Object mobileObj = ShareDataSource.get("phone");
            if (mobileObj instanceof String) {
                mobile = (String) mobileObj;
                Logger.info("LoginByMultiFactorActivity", "mobile from ShareDataSource: " + mobile);
            }
            if (areaCodeObj instanceof String) {
                stateCode = (String) areaCodeObj;
                Logger.info("LoginByMultiFactorActivity", "stateCode from ShareDataSource: " + stateCode);
            }
        }

        // The presenter and view change only when a non-empty mobile was found, and stateCode may
        // still be null at this point. These keys match the ones onSaveInstanceState writes.
        if (!TextUtils.isEmpty(mobile)) {
            presenter.setCurrentMobile(stateCode, mobile);
            presenter.setEdited();
            view.setEtPhoneView();
        }
    }

    /**
     * Uses the same three-step fallback as initMobile, with the single key
     * "intent_key_display_email".
     */
    public final void initEmail(Bundle savedInstanceState) {
        String emailAddress = null;
        if (savedInstanceState != null) { // 优先使用重建的值
            if (!TextUtils.isEmpty(savedInstanceState.getString("intent_key_display_email"))) {
                emailAddress = savedInstanceState.getString("intent_key_display_email");
                Logger.info("LoginByMultiFactorActivity", "emailAddress from savedInstanceState: " + emailAddress);
            }
        }

        if (TextUtils.isEmpty(emailAddress)) { // 没有，则使用Intent中的值
            Intent intent = getIntent();
            if (intent != null) {
                emailAddress = intent.getStringExtra("intent_key_display_email");
                // This logs even when the extra is missing, so the log line can show null.
                Logger.info("LoginByMultiFactorActivity", "emailAddress from Intent: " + emailAddress);
            }
        }

        if (TextUtils.isEmpty(emailAddress)) { // 没有，则使用ShareDataSource中的值
            Object emailObj = ShareDataSource.get("intent_key_display_email");
            if (emailObj instanceof String) {
                emailAddress = (String) emailObj;
                Logger.info("LoginByMultiFactorActivity", "emailAddress from ShareDataSource: " + emailAddress);
            }
        }

        if (!TextUtils.isEmpty(emailAddress)) {
            presenter.setCurrentEmail(emailAddress);
            presenter.setEdited();
            view.setEtEmailView();
        }
    }

    /**
     * Each call creates a new receiver and stores it in the field. Broadcasts are ignored once
     * ToastUtils.isActivityValid reports the activity is no longer valid.
     */
    public final void registerBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ToastUtils.isActivityValid(LoginByMultiFactorActivity.this)) {
                    if (intent == null) {
                        return;
                    }
                    if ("com.workapp.select.area".equals(intent.getAction())) {
                        // The "code" extra gets a leading "+"; for example "86" becomes "+86".
                        String stateCode = "+" + intent.getStringExtra("code");
                        Logger.info("LoginByMultiFactorActivity", "select stateCode: " + stateCode);
                        view.setAreaCodeView(stateCode);
                    } else if ("internal_action_privacy_agreement".equals(intent.getAction())) {
                        Logger.report(LoginByMultiFactorActivity.this, "privacy_broadcast_agreement");
                        Logger.info("LoginByMultiFactorActivity", "action_privacy_agreement");
                        view.setPrivacyCheck(true);
                    } else if ("com.workapp.action.darkthemechange".equals(intent.getAction())) {
                        Logger.info("LoginByMultiFactorActivity", "action_dark_theme_change, recreate");
                        // recreate rebuilds the activity. onSaveInstanceState and then initMobile
                        // and initEmail carry the typed account across the rebuild.
                        recreate();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.workapp.select.area");
        intentFilter.addAction("internal_action_privacy_agreement");
        intentFilter.addAction("com.workapp.action.darkthemechange");
        // Registered with LocalBroadcastManager, so it only hears broadcasts sent within this
        // app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public boolean isFixedOrientation() {
        // In V2 the orientation is fixed only on screens that ToastUtils does not report as large;
        // otherwise the base class decides.
        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            return !ToastUtils.isLargeScreen(this);
        }
        return super.isFixedOrientation();
    }

    @Override
    public void loginByFactor(FidoFactorModel factorModel) {
        loginByFactor(factorModel, null);
    }

    @Override
    public void loginByFactor(FidoFactorModel factorModel, LoginOptions options) {
        LoginFlowState loginContext = presenter.getLoginContext();
        loginContext.setFactor(factorModel);
        // A null options gives autoRegister false. extraParam is written only when it is
        // non-empty, so an empty value leaves the context's extra parameter as it was.
        loginContext.autoRegister = options != null && options.autoRegister;
        if (options != null && !TextUtils.isEmpty(options.extraParam)) {
            loginContext.setExtraParam(options.extraParam);
        }
        // The scene is "login" here, while registerByFactor uses "reg" and always forces
        // autoRegister to true.
        loginContext.setScene("login");
        LoginRouter.start(this, loginContext, flowStateListener);
    }

    @Override
    public void registerByFactor(FidoFactorModel factorModel) {
        LoginFlowState loginContext = presenter.getLoginContext();
        loginContext.setFactor(factorModel);
        loginContext.autoRegister = true;
        loginContext.setScene("reg");
        LoginRouter.start(this, loginContext, flowStateListener);
    }

    @Override
    public void nav2H5Page(String url) {
        // A null or empty url is ignored. Otherwise the page opens in the no-login common web
        // view.
        if (!TextUtils.isEmpty(url)) {
            Bundle params = new Bundle();
            params.putString("url", url);
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(LoginByMultiFactorActivity.this, params);
        }
    }

    @Override
    public void nav2Register(String code) {

        ZeroUsability.reportStart("Login", "Register", code);
        // The loading dialog is shown before the register-type check runs. The account sent
        // depends on state: an unedited, desensitized account sends nothing, a non-email type
        // sends area code and mobile, and an email type sends only the address.
        showLoadingDialog();
        String emailAddress = null;
        String stateCode = null;
        String mobile = null;

        // 帐号未编辑且已脱敏时，不传帐号信息
        if (!view.isStateEdit() && view.isAccountDesensitize()) {
        } else if (!AccountTypeUtil.isEmail(presenter.getCurrentAccountType())) {
            stateCode = presenter.getCurrentStateCode();
            mobile = presenter.getCurrentMobile();
        } else {
            emailAddress = presenter.getCurrentEmail();
        }

        Logger.info("LoginByMultiFactorActivity", "query register Type v2");
        //只有密码错误跳转注册，可以使用当前账号类型来注册
        boolean ignoreQueryOwner = "pwd_login_error_11011".equals(code) && view.isStateEdit() && !TextUtils.isEmpty(presenter.getCurrentAccountId());
        AccountTypeUtil.AccountType type = null;
        if (ignoreQueryOwner) {
            type = presenter.getCurrentAccountType();
        }
        // Copies are needed because mobile and stateCode are reassigned in the branches above, so
        // the lambda cannot capture them directly.
        String registerMobile = mobile;
        String registerStateCode = stateCode;
        // The callback opens the register dialog with phone values only; an email address is never
        // forwarded to registration from here.
        RegisterTypeChecker.check(LoginByMultiFactorActivity.this, emailAddress, stateCode, mobile, type,
                () -> showRegisterDialog(registerMobile, registerStateCode));
    }

    private void showRegisterDialog(String mobile, String stateCode) {
        // The dialog offers two actions: continue to registration with the given phone, or switch
        // account through view.onChangeAccount.
        new AccountActionDialog(this, view.getRootView(),
                () -> navigateToRegister(mobile, stateCode),
                () -> onChangeAccount())
                .show();
    }

    private void navigateToRegister(String mobile, String stateCode) {
        Logger.info("LoginByMultiFactorActivity", "navigate to register");
        // Passes mobile and area code, which may both be null when the account was masked or is an
        // email.
        PageNavigator.navToRegister(LoginByMultiFactorActivity.this, mobile, stateCode, null);
    }

    @Override
    public void nav2StudentPage() {
        // The V2 page takes only a phone, with no area code. A masked, unedited account sends "",
        // and a null phone from the presenter is also replaced by "".
        if (LoginFeatureSwitch.isStudentPageV2Enabled()) {
            String phone = "";
            if (view.isStateEdit() || !view.isPhoneDesensitize()) {
                phone = presenter.getCurrentMobile();
            }

            if (null != phone) {
                PageNavigator.navToStudentPage(this, phone);
            } else {
                PageNavigator.navToStudentPage(this, "");
            }
        } else {
            Bundle params = new Bundle();
            // The older page receives phone and area code only when the account is visible or
            // edited; otherwise the bundle is empty.
            if (view.isStateEdit() || !view.isPhoneDesensitize()) {
                params.putString("phone", presenter.getCurrentMobile());
                params.putString("areaCode", presenter.getCurrentStateCode());
            }
            PageNavigator.navToStudentPageWithParams(LoginByMultiFactorActivity.this, params);
        }
    }

    private void onChangeAccount() {
        view.onChangeAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            // super.onActivityResult runs unless the delegate or the extension manager consumed
            // the result. The extension manager is only asked when the exclusive feature is
            // enabled.
            if (delegate.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        } else {
            if (ExclusiveInterface.getInstance().isExclusiveEnabled()) {
                if (LoginExtensionManager.getInstance().handleActivityResult(this, requestCode, resultCode, data)) {
                    Logger.info("LoginByMultiFactorActivity", "onActivityResult handled by LoginNode");
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(LoginAnims.anim_login_none, LoginAnims.anim_login_none);
        // A window feature must be requested before content is set, which is why this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            delegate.onCreate(savedInstanceState);
        } else {
            this.setContentView(LoginLayouts.layout_signup_v5);

            View statusBarPlaceHolder = findViewById(getImmersiveStatusBarPlaceholderId());
            if (statusBarPlaceHolder != null) {
                statusBarPlaceHolder.setVisibility(View.GONE);
            }
            setImmersiveStatusBarBackgroundColor(getResources().getColor(CommonColors.ui_common_fg_z1_color));

            onlyLogin = getIntent().getBooleanExtra("intent_key_only_login", false);
            // Both the intent extra and the feature switch must be true.
            isLoginOther = getIntent().getBooleanExtra("intent_key_login_other", false)
                    && LoginFeatureSwitch.isLoginOtherEnabled();

            // Wiring order matters: the presenter is built with the view, then handed back to it
            // before initView. initMobile and initEmail come after because they call both objects.
            view = new LoginViewManager(this, this);
            LoginPresenterImpl loginPresenter = new LoginPresenterImpl(view, this);
            presenter = loginPresenter;
            view.setPresenter(loginPresenter);
            view.initView();

            registerBroadcastReceiver();
            initMobile(savedInstanceState);
            initEmail(savedInstanceState);
            // Login records are not loaded when the screen was entered from another account.
            if (!isLoginOther) {
                presenter.loadLoginRecord();
            }
            presenter.initRecommendGuide();

            // Paired with unregister in onDestroy's non-V2 branch.
            LoginExtensionManager.getInstance().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            // Teardown branches on the flag again, so only the objects created by the matching
            // onCreate branch are released.
            delegate.onDestroy();
        } else {
            if (broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
            LoginExtensionManager.getInstance().unregister(this);
            view.onDestroy();
        }

        // super.onDestroy runs after the screen's own cleanup in both branches.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            delegate.onPause();
        } else {
            // Unlike most of the non-V2 paths, pause and resume check view for null before using
            // it.
            if (null != view) {
                view.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first here, whereas onPause calls super last.
        super.onResume();

        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            delegate.onResume();
        } else {
            if (null != view) {
                view.onResume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            delegate.onSaveInstanceState(outState);
        } else {
            // A masked, unedited account is never saved. Email and mobile types write the same
            // keys that initEmail and initMobile read, and any other type saves nothing.
            if (view.isStateEdit() || !view.isAccountDesensitize()) {
                if (AccountTypeUtil.isEmail(presenter.getCurrentAccountType())) {
                    outState.putString("intent_key_display_email", presenter.getCurrentEmail());
                } else if (AccountTypeUtil.isMobile(presenter.getCurrentAccountType())) {
                    outState.putString("areaCode", presenter.getCurrentStateCode());
                    outState.putString("phone", presenter.getCurrentMobile());
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            // Back is consumed when the delegate or the view handles it; otherwise the default
            // back behavior runs.
            if (delegate.onBackPressed()) {
                return;
            }
        } else {
            if (view.handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After super, the non-V2 path only resets the bottom and panel widths.
        super.onConfigurationChanged(newConfig);

        if (LoginFeatureSwitch.isLoginV2Enabled()) {
            delegate.onConfigurationChanged();
        } else {
            view.resetBottomWidth();
            view.resetPanelWidth();
            Logger.info("LoginByMultiFactorActivity", "onConfigurationChanged");
        }
    }

    @NotNull
    public FlowEngine.FlowStateListener<LoginFlowState> getFlowListener() {
        return delegate.getFlowListener();
    }

    @Override
    public boolean isOnlyLogin() {
        return onlyLogin;
    }

    @Override
    public String getPageName() {
        return "Page_LoginFactor";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.b37346190";
    }
}
