/*
 * Runs one upstream-SMS verification screen: it fetches a token (a code plus a destination number)
 * for the caller's phone, shows it, lets the user send it with the SMS app or copy it, and then
 * checks whether the server received it. onCreate reads the intent extras first, and only when
 * that succeeds does it build the views, register the arrival receiver, request the token and
 * authorise the device. When the caller passed an UpstreamSmsFactorLogic binder, the code is
 * submitted to it and results come back through the FlowStateListener callbacks. Otherwise a
 * VerifyContract presenter verifies, either 5 seconds after the check button is pressed or at once
 * when a local arrival broadcast comes in while a check is pending. A feature flag chooses between
 * two layouts and decides whether the pendingV1Check and pendingV2Check deferrals are replayed in
 * onStart.
 */
package com.alibaba.android.user.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalk.userbase.model.UpstreamTokenObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.dingtalkui.widget.button.DtProgressButton;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.flow.FlowEngine;
import com.alibaba.android.user.login.mobile.SendSmsVerifyFailActivity;
import com.alibaba.android.user.login.v3.LoginViewManager;
import com.alibaba.android.user.login.verify.VerifyContract;
import com.alibaba.android.user.login.verify.VerifyView;
import com.alibaba.android.user.login.verify.UpstreamVerifyPresenter;
import com.alibaba.android.user.login.widget.MobileDesensitizeFullPhoneTextView;
import com.alibaba.android.user.statistic.LoginStatistics;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClipboardUtils;
import unnamed.AppContextHolder2;
import unnamed.FeatureSwitch6;
import unnamed.IdRes3;
import unnamed.LayoutRes;
import unnamed.LoginErrorHandler;
import unnamed.LoginFlowState;
import unnamed.LoginTargets;
import unnamed.LoginTracker;
import unnamed.Logger11;
import unnamed.MainHandler3;
import unnamed.MfaEventTracker;
import unnamed.NonceRpcService;
import unnamed.PageNavigator;
import unnamed.RequestIdGenerator;
import unnamed.ResourceUtils;
import unnamed.ServerUrlConfig;
import unnamed.SpmTracker;
import unnamed.StringRes5;
import unnamed.ToastUtils;
import unnamed.UiThreadRunner;
import unnamed.UpstreamSmsFactorLogic;
import unnamed.ViewUtils;
import unnamed.ContactFeatureFlags;

/**
 * Implements FlowEngine.FlowStateListener so the factor logic, which receives this activity in
 * submitUpstreamCode and cancelFlow, can report flow errors and stops back to the screen.
 */
public class SendMsmVerifyV2Activity extends UserBaseActivity implements
    FlowEngine.FlowStateListener<LoginFlowState> {

    /**
     * Filled from the intent extras; areaCode and phone are joined as "areaCode-phone" for display
     * and for the failure URL, and both go to getSmsUpToken.
     */
    public String areaCode;
    public String phone;
    /**
     * The "TARGET" extra; it picks register-versus-login reporting, the "changeMobile" branches
     * and the scene name, and verifyByUpstreamSms compares it with "32" to choose the temp-code
     * path.
     */
    public String target;

    /**
     * When non-empty, it overrides the computed scene in loadUpstreamToken and is appended as
     * "&scene=" to the failure URL in the new process.
     */
    public String sceneCode;
    public String tempCode;
    /**
     * Defaults to 0 when the extra is absent; sent with every verification request and to the
     * alternative login flow.
     */
    public long identifyHistoryId;
    /**
     * Stays null when the parcelable extra is missing or fails to load; the presenter path refuses
     * to start without it, and verifyByTmpCode writes forceSetPassByRemote into it.
     */
    public VerifyContract.VerifyContext verifyContext;
    /**
     * Defaults to -1; verifyByTmpCode replaces any value of 0 or below with 200004 and stores the
     * result back here.
     */
    public int reasonCode;

    /**
     * Together with notSupportSms, it is forwarded to the failure page and decides the buttons of
     * the change-mobile error dialog; when set, verification goes through verifyByTmpCode.
     */
    public boolean identifySafeVerify;
    public boolean notSupportSms;

    /**
     * Built in onCreate only after the extras were read; it stays null otherwise, which makes
     * isSmsAppAvailable return false and the send button do nothing.
     */
    public Intent smsIntent;

    /**
     * Null until the token RPC returns while the activity is alive; every reader checks it (or its
     * code) before use.
     */
    public UpstreamTokenObject upstreamToken;
    /**
     * Set by the arrival broadcast on the presenter path; checkUpstreamSms only logs when it is
     * still false.
     */
    public boolean upstreamSmsArrived;
    /**
     * Becomes true when the check button starts a presenter check; the arrival broadcast starts
     * verification only while it is true, and a verify failure clears it.
     */
    public boolean checkingUpstream;
    public VerifyContract.Presenter verifyPresenter;
    public VerifyContract.View verifyView;
    public BroadcastReceiver upstreamSmsReceiver;

    public MobileDesensitizeFullPhoneTextView yourMobileView;
    public TextView smsTokenView;
    public TextView targetMobileView;
    public TextView checkFailedView;
    public View sendUpMsmButton;
    public View checkButton;
    public View copyTokenButton;
    public View copyTargetMobileButton;
    public TextView checkStatusView;
    public ProgressBar progressBar;

    /**
     * Non-null only when the intent carried a binder that is an UpstreamSmsFactorLogic; its
     * presence selects the flow path over the presenter path in the click handler, the receiver,
     * back press and activity results.
     */
    public UpstreamSmsFactorLogic factorLogic;
    /**
     * When non-empty, it is shown in place of the "areaCode-phone" string.
     */
    public String displayMobile;

    /**
     * Turns on LoginTracker events, the "&newProcess=true" failure URL suffix and the other-verify
     * link.
     */
    public boolean newProcess;
    public View otherVerifyView;

    /**
     * Read once per instance; when on, the check button is disabled while the flow runs and
     * re-enabled only by onFlowError or onFlowStop.
     */
    public final boolean checkStateEnabled = FeatureSwitch6.isCheckStateSwitchOn();

    /**
     * Set when an arrival broadcast comes while the activity is below STARTED (v4 layout); onStart
     * clears it, shows the v2 tips dialog and runs checkUpstreamSms.
     */
    public boolean pendingV2Check = false;
    /**
     * Set after the SMS app is launched; onStart clears it and shows the v1 tips dialog with a
     * 3000 ms timeout, and a handled arrival broadcast clears it first.
     */
    public boolean pendingV1Check = false;
    /**
     * Posted by onStart as the timeout of the v1 tips dialog; the arrival broadcast removes it so
     * it cannot close the v2 dialog that replaces it.
     */
    public final Runnable delayShowErrorRunnable = new Runnable() {
        @Override
        public void run() {
            // dismiss loading dialog and then allow canceling
            dismissLoadingAndAllowCancel();
        }
    };

    /**
     * Posted 5000 ms after the check button is pressed. It is removed when the arrival broadcast
     * starts verification first, and at destroy.
     */
    private final Runnable delayVerifyRunnable = new Runnable() {
        @Override
        public void run() {
            // The timer path passes true for fromBroadcast, so a failed request reveals
            // checkFailedView in the v3 layout instead of only being logged.
            verifyByUpstreamSms(target, true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later branch on this flag assumes it still returns the value used here, since
        // checkButton is cast to DtProgressButton only when it is true and only the v4 layout is
        // searched for the other-verify view.
        setContentView(ContactFeatureFlags.clearCachedFlag() ? LayoutRes.user_activity_send_sms_verify_v4 :  LayoutRes.user_activity_send_sms_verify_v3);
        if (ContactFeatureFlags.clearCachedFlag()) {
            setTitle("");
        }
        hideToolbarDivide();
        // readIntentExtras returns false only when there is no intent; then no views, receiver,
        // token or device auth are set up, although the load event below still fires with a null
        // target.
        if (readIntentExtras()) {
            // The recipient number and message body are added as extras by the send button, once
            // the token is known.
            smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("smsto:"));
            smsIntent.setType("vnd.android-dir/mms-sms");

            initView();
            // The receiver is registered before the token request, so an early broadcast finds
            // upstreamToken null and is dropped by the checks inside it.
            registerUpstreamSmsReceiver();
            loadUpstreamToken();
            // The outcome of device authorisation is only logged; nothing on this screen waits for
            // it.
            authDevice();
        }

        // The load event is recorded with the target as its "action" value, including when the
        // extras could not be read.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("action", target);
        SpmTracker.getInstance().customEvent("SendMsmVerifyV2Load", paramMap);
    }

    /**
     * Starts device authorisation; the callback has no effect beyond log lines.
     */
    public final void authDevice() {
        Callback cb = new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Logger11.info("SendMsmVerifyActivity device login success");
            }

            @Override
            public void onProgress(Void result, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                Logger11.info(StringUtils.concat("SendMsmVerifyActivity device login failed errorCode = ", code, " errorMsg = ", reason));
            }
        };

        // The wrapped callback replaces the original, so AuthService calls the SpmTracker wrapper,
        // which is handed this activity along with the original callback.
        cb = SpmTracker.wrapListener(cb, Callback.class, this);
        AuthService.getInstance().authDevice(cb);
    }

    /**
     * Handles the check button and deferred checks; with factorLogic it submits the code at once,
     * and without it it arms a 5 second presenter verification.
     */
    public final void checkUpstreamSms() {
        if (null != factorLogic) {
            if (newProcess) {
                LoginTracker.trackClick("Login", resolveLoginScene(), "smsUpDoCheckBtnClick");
            }

            // Without a code there is nothing to submit; it returns before the button is disabled,
            // so the screen stays usable.
            if (upstreamToken == null || TextUtils.isEmpty(upstreamToken.code)) {
                Logger11.warn("SendMsmVerifyV2Activity", "UpstreamToken is empty");

                return;
            }

            // The button stays disabled until onFlowError or onFlowStop re-enables it, which
            // blocks double submission while the flow runs.
            if (checkStateEnabled) {
                checkButton.setEnabled(false);

                if (ContactFeatureFlags.clearCachedFlag()) {
                    ((DtProgressButton)checkButton).showProgress();
                    ((DtProgressButton)checkButton).setText(getString(StringRes5.dt_register_up_sms_checking));
                } else {
                    ViewUtils.setViewVisible(progressBar, View.VISIBLE);
                    if (checkStatusView != null) {
                        checkStatusView.setText(StringRes5.dt_register_up_sms_checking);
                    }
                }
            }
            // The activity passes itself as the FlowStateListener, so the progress state set above
            // is undone in its flow callbacks.
            factorLogic.submitUpstreamCode(this, upstreamToken.code);

            return;
        } else {
            // The usability start is not reported for the register target; for every other target
            // the name is the target plus "_UpstreamSms".
            if (!TextUtils.equals(target, "register")) {
                ZeroUsability.reportStart("Login", "Login", target + "_UpstreamSms");
            }

            Logger11.debug("MFA_Phone_SendMessageNext");
            MfaEventTracker.track("MFA_Phone_SendMessageNext");

            // The presenter path needs both the context from the intent and the loaded token; if
            // either is missing, it reports a step failure and changes no UI.
            if (verifyContext == null || upstreamToken == null) {
                ZeroUsability.reportStepFail("Login", LoginTargets.isRegisterTarget(target) ?
                        "Register" : "Login", "ServerLoginByUpstreamSms", "-1", "context or object is null");
                return;
            }

            // Lets a later arrival broadcast cancel the 5 second timer and verify at once.
            checkingUpstream = true;

            if (ContactFeatureFlags.clearCachedFlag()) {
                ((DtProgressButton)checkButton).showProgress();
            } else {
                ViewUtils.setViewVisible(progressBar, View.VISIBLE);
            }

            if (checkStatusView != null) {
                checkStatusView.setText(StringRes5.dt_register_up_sms_checking);
            }

            // A check before the SMS has arrived is allowed and only logged; the delayed
            // verification still gets a chance to succeed.
            if (!upstreamSmsArrived) {
                Logger11.info("click check before upstream msm arrive");
            }

            // Puts back the idle label and hides the progress indicator shown just above before
            // giving up.
            if (verifyPresenter == null) {
                ZeroUsability.reportStepFail("Login", LoginTargets.isRegisterTarget(target) ?
                        "Register" : "Login", "ServerLoginByUpstreamSms", "-1", "presenter is null");
                Logger11.error("user", "SendMsmVerifyV2Activity", "btn_check click but mVerifyPresenter is null");
                if (checkStatusView != null) {
                    checkStatusView.setText(StringRes5.dt_register_up_sms_check);
                }

                if (ContactFeatureFlags.clearCachedFlag()) {
                    ((DtProgressButton)checkButton).dismissProgress();
                } else{
                    ViewUtils.setViewVisible(progressBar, View.GONE);
                }
                return;
            }

            // Each attempt gets a new statistic id, which the VerifyView listener later commits as
            // a success or failure. Repeated clicks post the same runnable again; removeCallbacks,
            // in the receiver or onDestroy, drops every pending copy.
            verifyContext.statisticId = LoginStatistics.getInstance().genStatisticId(
                "upstream_sms_v2_identify");

            // verify by upstream sms after 5 seconds
            MainHandler3.getHandler().postDelayed(delayVerifyRunnable, 5000);
        }
    }

    /**
     * Copies the extras into fields and returns true whenever an intent exists, even when extras
     * are missing (fields then keep null or defaults).
     */
    public final boolean readIntentExtras() {
        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }

        areaCode = intent.getStringExtra("areaCode");
        phone = intent.getStringExtra("phone");
        target = intent.getStringExtra("TARGET");
        sceneCode = intent.getStringExtra("intent_key_scene_code");
        tempCode = intent.getStringExtra("tempCode");
        // 0 means no history id was supplied.
        identifyHistoryId = intent.getLongExtra("intent_key_identify_history_id", 0);
        // the parcelable extra may fail to deserialize
        try {
            Bundle exBundle = intent.getExtras();
            if (null != exBundle) {
                // The bundle needs the class loader of VerifyContext to recreate the parcelable;
                // any exception is logged and leaves verifyContext null instead of failing
                // onCreate.
                exBundle.setClassLoader(VerifyContract.VerifyContext.class.getClassLoader());
                verifyContext = exBundle.getParcelable("intent_key_verify_context");
            }
        } catch (Exception e) {
            Logger11.warn("SendMsmVerifyV2Activity", "Get parcelable object from req exp: " + e.getMessage());
        }
        // -1 marks an absent reason code.
        reasonCode = intent.getIntExtra("intent_key_reason_code", -1);
        identifySafeVerify = intent.getBooleanExtra("intent_key_identify_safe_verify", false);
        notSupportSms = intent.getBooleanExtra("intent_key_not_support_sms", false);
        displayMobile = intent.getStringExtra("display_mobile");

        newProcess = intent.getBooleanExtra("intent_key_new_process", false);

        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The instanceof check passes only when the bundle holds the local binder object
            // itself, which makes factorLogic usable only for callers in the same process.
            IBinder binder = extras.getBinder("intent_key_factor_logic_binder");
            if (binder instanceof UpstreamSmsFactorLogic) {
                factorLogic = (UpstreamSmsFactorLogic)binder;
            }
        }

        return true;
    }


    /**
     * Creates the arrival receiver once and registers it with LocalBroadcastManager, so only
     * broadcasts sent inside the app reach it; onDestroy unregisters it.
     */
    public final void registerUpstreamSmsReceiver() {
        if (upstreamSmsReceiver == null) {
            upstreamSmsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Ignores broadcasts once the activity is no longer alive, so no views of a
                    // finished screen are touched.
                    if (null == intent
                        || !ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                        return;
                    }

                    if ("action_key_upstream_sms_arrive".equals(intent.getAction())) {
                        // Flow path: the broadcast triggers submission itself instead of waiting
                        // for the user to press check.
                        if (factorLogic != null) {

                            // Without a loaded code, the broadcast is dropped; nothing is deferred
                            // for later.
                            if (upstreamToken == null || TextUtils.isEmpty(upstreamToken.code)) {
                                Logger11.warn("SendMsmVerifyV2Activity", "UpstreamToken is empty");

                                return;
                            }

                            if (ContactFeatureFlags.clearCachedFlag()) {
                                // Below STARTED, the user is still in the SMS app; the check is
                                // deferred and replayed by onStart so the loading dialog is shown
                                // on a visible screen.
                                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    pendingV2Check = true;
                                    return;
                                }

                                // Cancels the v1 tips dialog and its timeout before showing the v2
                                // dialog, so the timeout cannot dismiss the newer dialog.
                                pendingV1Check = false;
                                MainHandler3.getHandler().removeCallbacks(delayShowErrorRunnable);
                                showLoadingDialog(StringRes5.dt_auth_smsup_verify_tips_v2);

                                // With check state enabled, checkUpstreamSms also disables the
                                // check button and shows its progress before submitting.
                                if (checkStateEnabled) {
                                    checkUpstreamSms();

                                    return;
                                }
                            }
                            // Reached in the v3 layout, or when check state is off; the code is
                            // submitted without changing the check button.
                            factorLogic.submitUpstreamCode(SendMsmVerifyV2Activity.this, upstreamToken.code);

                            return;
                        } else {
                            // Presenter path: without a token there is nothing to verify, so the
                            // failure is reported and the arrival is not recorded.
                            if (upstreamToken == null) {
                                ZeroUsability.reportStepFail("Login", LoginTargets.isRegisterTarget(target) ?
                                        "Register" : "Login", "ServerLoginByUpstreamSms", "-1",
                                        "object is null");

                                return;
                            }
                            // Recorded even before the user presses check, although the click path
                            // only logs it.
                            upstreamSmsArrived = true;
                            // Without a pending check click, the arrival is only recorded; the
                            // user still has to press check.
                            if (!checkingUpstream) {
                                return;
                            }

                            Logger11.info("upstream sms arrived and remove delayShowErrorRunnable");
                            if (verifyPresenter == null) {
                                ZeroUsability.reportStepFail("Login",
                                    TextUtils.equals(target,"register") ? "Register" : "Login",
                                    "ServerLoginByUpstreamSms", "-1", "presenter is null");
                                Logger11.error("user", "SendMsmVerifyV2Activity",
                                    "upstream sms arrive but mVerifyPresenter is null");

                                return;
                            }
                            if (ContactFeatureFlags.clearCachedFlag()) {
                                ((DtProgressButton)checkButton).showProgress();
                            } else{
                                ViewUtils.setViewVisible(progressBar, View.VISIBLE);
                            }

                            if (checkStatusView != null) {
                                checkStatusView.setText(StringRes5.dt_register_up_sms_checking);
                            }

                            // Removes the 5 second timer so verification runs once, here with
                            // fromBroadcast false.
                            MainHandler3.getHandler().removeCallbacks(delayVerifyRunnable);
                            verifyByUpstreamSms(target,false);
                        }
                    }
                }
            };
        }

        // registerUpstreamSmsReceiver runs once per onCreate, so the receiver is registered only
        // once.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_key_upstream_sms_arrive");
        LocalBroadcastManager.getInstance(this).registerReceiver(upstreamSmsReceiver, filter);
    }

    /**
     * Looks up the views of whichever layout onCreate chose, wires the click listeners and ends by
     * creating the presenter around verifyView.
     */
    public final void initView() {
        yourMobileView = (MobileDesensitizeFullPhoneTextView)findViewById(IdRes3.sms_up_tv_your_mobile);
        smsTokenView = (TextView)findViewById(IdRes3.sms_up_tv_sms_token);
        targetMobileView = (TextView)findViewById(IdRes3.sms_up_tv_sms_target_mobile);
        if (ContactFeatureFlags.clearCachedFlag()) {
            yourMobileView.setTypeface(Typeface.DEFAULT_BOLD);
            smsTokenView.setTypeface(Typeface.DEFAULT_BOLD);
            targetMobileView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        checkStatusView = (TextView)findViewById(IdRes3.tv_check_status);

        copyTokenButton = findViewById(IdRes3.icon_copy_token);
        // Both copy buttons do nothing until the token has loaded, and renderUpstreamToken hides
        // each one whose value is empty.
        copyTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upstreamToken != null) {
                    ClipboardUtils.copyToClipboard(SendMsmVerifyV2Activity.this, upstreamToken.code,
                        ResourceUtils.getString(SendMsmVerifyV2Activity.this, StringRes5.dt_common_copy_success));
                }
            }
        });

        copyTargetMobileButton = findViewById(IdRes3.icon_copy_target_mobile);
        copyTargetMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upstreamToken != null) {
                    ClipboardUtils.copyToClipboard(SendMsmVerifyV2Activity.this, upstreamToken.upstreamPhoneNumber,
                        ResourceUtils.getString(SendMsmVerifyV2Activity.this, StringRes5.dt_common_copy_success));
                }
            }
        });
        checkFailedView = (TextView)findViewById(IdRes3.tv_check_failed);
        checkFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "changeMobile", a native failure screen opens with request code 1; its
                // RESULT_OK is handled in onActivityResult.
                if ("changeMobile".equals(target)) {
                    Intent intent = new Intent(SendMsmVerifyV2Activity.this, SendSmsVerifyFailActivity.class);
                    intent.putExtra("TARGET", target);
                    intent.putExtra("intent_key_identify_safe_verify",
                        identifySafeVerify);
                    intent.putExtra("intent_key_not_support_sms",
                        notSupportSms);
                    startActivityForResult(intent, 1);
                    return;
                }

                Logger11.debug("MFA_Phone_cantverify");
                MfaEventTracker.track("MFA_Phone_cantverify");

                // For example, areaCode "1" and phone "5550100" give "1-5550100"; null fields come
                // out as "null".
                String phoneString = StringUtils.concat(areaCode, "-", phone);
                // The format from ServerUrlConfig receives, in order, the joined phone, target,
                // tempCode, identifyHistoryId, identifySafeVerify and notSupportSms.
                String url = String.format(ServerUrlConfig.getFailUrlFormat(),
                    phoneString, target, tempCode, identifyHistoryId, identifySafeVerify, notSupportSms);

                if (newProcess) {
                    // These parameters are appended after formatting; the scene is added only when
                    // sceneCode is non-empty.
                    url += "&newProcess=true";

                    if (!TextUtils.isEmpty(sceneCode)) {
                        url += "&scene=" + sceneCode;
                    }

                    // The switch to plain SMS is tracked only when neither safe verify nor
                    // not-supported-SMS is set.
                    if (!identifySafeVerify && !notSupportSms) {
                        LoginTracker.trackClick("Login", "LoginV2", "smsUpToSms");
                    }
                }

                PageNavigator.openUrl(SendMsmVerifyV2Activity.this, url, null);
            }
        });
       // The v4 layout always shows the failure link; the v3 layout shows it up front only for
       // "changeMobile" and otherwise after a failed check.
       if (ContactFeatureFlags.clearCachedFlag()) {
            checkFailedView.setVisibility(View.VISIBLE);
        } else if(isChangeMobileTarget()) {
            checkFailedView.setVisibility(View.VISIBLE);
        }
        progressBar = findViewById(IdRes3.view_progress_checking);

        sendUpMsmButton = findViewById(IdRes3.btn_send_up_msm);
        sendUpMsmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger11.debug("MFA_Phone_SendMessage");
                MfaEventTracker.track("MFA_Phone_SendMessage");
                if (newProcess) {
                    LoginTracker.trackStart("Login", resolveLoginScene(), "smsUpDoSendBtnClick");
                }

                // Both the code and the destination number are needed to prefill the message;
                // otherwise the click is tracked as failure "client_1028" in the new process and
                // ignored.
                if (upstreamToken == null || TextUtils.isEmpty(upstreamToken.code)
                    || TextUtils.isEmpty(upstreamToken.upstreamPhoneNumber)) {
                    if (newProcess) {
                        LoginTracker.trackFailure("Login", resolveLoginScene(), "smsUpDoSendBtnClick",
                            "client_1028", ResourceUtils.getString(StringRes5.h5_task_error));
                    }

                    return;
                }

                // With no SMS app, the click is ignored; renderUpstreamToken already hides this
                // button in that case.
                if (smsIntent == null || !isSmsAppAvailable()) {
                    return;
                }

                // The "address" and "sms_body" extras prefill the destination number and the code
                // in the SMS app.
                smsIntent.putExtra("address", upstreamToken.upstreamPhoneNumber);
                smsIntent.putExtra("sms_body", upstreamToken.code);
                if (newProcess) {
                    LoginTracker.trackSuccess("Login", resolveLoginScene(), "smsUpDoSendBtnClick");
                }

                startActivity(smsIntent);

                // Set after launching the SMS app, so when the user returns, onStart shows the v1
                // tips dialog.
                pendingV1Check = true;
            }
        });

        checkButton = findViewById(IdRes3.ll_check);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpstreamSms();
            }
        });

        // The listener commits the statistic id set in checkUpstreamSms; on failure it also
        // restores the idle check UI.
        verifyView = new VerifyView(this, new VerifyView.OnVerifyResultListener() {
            @Override
            public void onVerifySuccess(String statisticId) {
                LoginStatistics.getInstance().commitSuccess(statisticId);
            }

            @Override
            public void onVerifyFailed(String statisticId, String errorCode, String errorMsg) {
                Logger11.info(StringUtils.concat("delayShowErrorRunnable has been excuted : errorMsg = ", errorMsg));
                LoginStatistics.getInstance().commitFailed(statisticId, errorCode);
                if (!ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                    return;
                }

                // Clearing the flag means a later arrival broadcast does not start verification
                // until the user presses check again.
                checkingUpstream = false;
                if (ContactFeatureFlags.clearCachedFlag()) {
                    ((DtProgressButton)checkButton).dismissProgress();
                } else{
                    ViewUtils.setViewVisible(progressBar, View.GONE);
                }

                ViewUtils.setTextSafe(checkStatusView, getString(StringRes5.dt_register_up_sms_check));
            }
        });

        if (ContactFeatureFlags.clearCachedFlag()) {
            otherVerifyView = findViewById(IdRes3.tv_other_verify);

            // The other-verify link is shown only in the new process when a verify context exists,
            // because its handler needs verifyContext.fullMobile.
            otherVerifyView.setVisibility(newProcess && null != verifyContext ? View.VISIBLE : View.GONE);
            otherVerifyView.setOnClickListener(v -> onOtherVerifyClick(v));
        }

        // Created last, after verifyView exists, since the presenter is built around that view.
        verifyPresenter = new UpstreamVerifyPresenter(this, verifyView);
    }

    /**
     * Starts the login flow again for the context's full mobile number with smsUp as the only
     * factor; does nothing without a context.
     */
    private void onOtherVerifyClick(View v) {
        if (null == verifyContext) {
            return;
        }

        LoginViewManager.startLoginFlow(this, verifyContext.fullMobile, identifyHistoryId, true,
            new LoginFactor[]{LoginFactor.smsUp});
    }

    /**
     * An SMS app counts as available when the intent resolves to an activity through the
     * application context's PackageManager.
     */
    public final boolean isSmsAppAvailable() {
        if (null == smsIntent) {
            return false;
        }
        PackageManager manager = AppContextHolder2.getInstance().getContext().getPackageManager();
        ComponentName componentName = smsIntent.resolveActivity(manager);
        return componentName != null;
    }

    /**
     * Shows the loading dialog and requests the token; both callbacks dismiss the dialog, success
     * stores and renders the token, and failure hides the send button.
     */
    public final void loadUpstreamToken() {
        showLoadingDialog();
        ApiEventListener listener = new ApiEventListener<UpstreamTokenObject>() {
            @Override
            public void onDataReceived(UpstreamTokenObject data) {
                if (newProcess) {
                    LoginTracker.trackSuccess("Login",
                        LoginTargets.isRegisterTarget(target)
                            ? "Register"
                            : "LoginV2",
                        "getSmsUpToken");
                }


                dismissLoadingDialog();

                // The dialog is dismissed before the liveness check so it closes even when the
                // result is then dropped.
                if (!ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                    return;
                }

                // Stored before rendering, so the send and copy handlers can use it as soon as the
                // buttons become visible.
                upstreamToken = data;
                renderUpstreamToken(data);
            }

            @Override
            public void onException(String code, String reason) {
                if (newProcess) {
                    LoginTracker.trackFailure("Login",
                        LoginTargets.isRegisterTarget(target)
                            ? "Register"
                            : "LoginV2",
                        "getSmsUpToken", code, reason);
                }

                dismissLoadingDialog();
                ToastUtils.showMessage(code, reason);

                // Without a token, the send button is hidden; the check button still only logs
                // "UpstreamToken is empty".
                ViewUtils.setViewVisible(sendUpMsmButton, View.GONE);
                Logger11.info(StringUtils.concat("getSmsUpToken error info: code = ", code, "reason = ", reason));
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        listener = SpmTracker.wrapListener(listener, ApiEventListener.class, this);
        // For example, an empty sceneCode falls back to UserUtils.getVerifyScene(target,
        // identifySafeVerify), converted to a string.
        String scene = !TextUtils.isEmpty(sceneCode) ? sceneCode : String.valueOf(UserUtils.getVerifyScene(
            target, identifySafeVerify));
        NonceRpcService.getInstance().getSmsUpToken(areaCode, phone, scene, listener);

    }

    /**
     * Fills the token views; null data hides the whole container instead.
     */
    public final void renderUpstreamToken(UpstreamTokenObject data) {
        if (data == null) {
            ViewUtils.setViewVisible(findViewById(IdRes3.sms_up_container_root), View.GONE);
            return;
        }

        ViewUtils.setViewVisible(findViewById(IdRes3.sms_up_container_root), View.VISIBLE);
        // The send button appears only when some app can handle the SMS intent.
        ViewUtils.setViewVisible(sendUpMsmButton, isSmsAppAvailable() ? View.VISIBLE : View.GONE);

        // displayMobile wins; otherwise the joined number is shown masked through setFullPhone
        // when desensitising is on, or as plain text.
        if (!TextUtils.isEmpty(displayMobile)) {
            ViewUtils.setTextSafe(yourMobileView, displayMobile);
        } else {
            if (ContactFeatureFlags.isMobileDesensitizeEnabled()) {
                if (yourMobileView != null) {
                    String phoneString = StringUtils.concat(areaCode, "-", phone);
                    yourMobileView.setFullPhone(phoneString);
                }
            } else {
                ViewUtils.setTextSafe(yourMobileView, StringUtils.concat(areaCode, "-", phone));
            }
        }

        // Each copy icon is hidden when the value it would copy is empty.
        copyTokenButton.setVisibility(TextUtils.isEmpty(data.code) ? View.GONE : View.VISIBLE);
        copyTargetMobileButton.setVisibility(TextUtils.isEmpty(data.upstreamPhoneNumber) ? View.GONE : View.VISIBLE);
        ViewUtils.setTextSafe(smsTokenView, data.code);
        ViewUtils.setTextSafe(targetMobileView, data.upstreamPhoneNumber);
    }

    public final boolean isChangeMobileTarget() {
        return "changeMobile".equals(this.target);
    }

    /**
     * The v1 tips timeout closes the dialog and allows cancel on outside touch again, which
     * onStart turned off.
     */
    private void dismissLoadingAndAllowCancel() {
        dismissLoadingDialog();
        setCanceledOnTouchOutside(true);
    }

    /**
     * For example, target "32", or identifySafeVerify set, leads to verifyByTmpCode; any other
     * target goes to the presenter's SMS v2 call. The parameter shadows the field, and every
     * caller passes the field.
     */
    public final void verifyByUpstreamSms(final String target,final boolean fromBroadcast) {
        if (!identifySafeVerify && !TextUtils.equals(target, String.valueOf(32))) {
            if (verifyPresenter == null) {
                return;
            }

            ApiEventListener listener = new ApiEventListener<LoginResultModel>() {
                @Override
                public void onDataReceived(LoginResultModel result) {
                    if (!ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                        return;
                    }
                    // On success, the failure link is hidden only in the v3 layout and only for
                    // targets other than "changeMobile".
                    if (!ContactFeatureFlags.clearCachedFlag() && !isChangeMobileTarget()) {
                        ViewUtils.setViewVisible(checkFailedView, View.GONE);
                    }
                    Logger11.debug("MFA_Phone_cantverify");
                    MfaEventTracker.track("MFA_Phone_loginSuccess");
                }

                @Override
                public void onException(String code, String reason) {
                    // With fromBroadcast true (the 5 second timer), a failure reveals the failure
                    // link in the v3 layout; with false (the arrival broadcast), it is only
                    // logged.
                    if (fromBroadcast) {
                        if (!ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                            return;
                        }
                        if (!ContactFeatureFlags.clearCachedFlag()) {
                            ViewUtils.setViewVisible(checkFailedView, View.VISIBLE);
                        }
                    } else {
                        Logger11.info("SendMsmVerifyV2Activity",
                            "loginBySmsUpV2 error from broadcast: " + StringUtils.concat("code->", code, " ,msg->", reason));
                    }
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            };

            // The target is turned into a scene name before the request, which also carries the
            // token's phone number and code, tempCode, history id and context.
            String scene = LoginTargets.toSceneName(target);
            verifyPresenter.verifyByUpstreamSmsV2(upstreamToken.yourPhoneNumber, upstreamToken.code,
                tempCode, scene, identifyHistoryId, verifyContext, fromBroadcast, listener);
        } else {
            verifyByTmpCode(fromBroadcast);
        }
    }

    /**
     * Verifies with the token code as a temporary code; returns silently when the presenter or the
     * token is missing.
     */
    public final void verifyByTmpCode(boolean fromBroadcast) {
        if (verifyPresenter == null || upstreamToken == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        // The request parameters carry only the token code, under "code".
        paramsMap.put("code", upstreamToken.code);

        // For example, an absent reason (-1) becomes 200004, while 7 stays 7; the result is kept
        // in the field for later attempts.
        reasonCode = reasonCode <= 0 ? 200004 : reasonCode;
        // Set on the shared context before the request, so it stays set for anything that reads
        // this context afterwards.
        verifyContext.forceSetPassByRemote = true;
        // Every call generates a new request id; the listener below handles success and failure as
        // verifyByUpstreamSms does.
        verifyPresenter.verifyByTmpCodeV2(RequestIdGenerator.generate(), null, identifyHistoryId, verifyContext.initProfileModel, verifyContext,
            upstreamToken.yourPhoneNumber, reasonCode, paramsMap, fromBroadcast, new ApiEventListener<LoginResultModel>() {
                @Override
                public void onDataReceived(LoginResultModel result) {
                    if (!ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                        return;
                    }
                    if (!ContactFeatureFlags.clearCachedFlag() && !isChangeMobileTarget()) {
                        ViewUtils.setViewVisible(checkFailedView, View.GONE);
                    }
                    Logger11.debug("MFA_Phone_cantverify");
                    MfaEventTracker.track("MFA_Phone_loginSuccess");
                }

                @Override
                public void onException(String code, String reason) {
                    if (fromBroadcast) {
                        if (!ToastUtils.isActivityAlive(SendMsmVerifyV2Activity.this)) {
                            return;
                        }
                        if (!ContactFeatureFlags.clearCachedFlag()) {
                            ViewUtils.setViewVisible(checkFailedView, View.VISIBLE);
                        }
                    } else {
                        Logger11.info("SendMsmVerifyV2Activity",
                            "loginBySmsUpV2 error from broadcast: " + StringUtils.concat("code->", code, " ,msg->", reason));
                    }
                }

                @Override
                public void onProgress(Object data, int progress) {

                }
            });
    }

    /**
     * Only request code 1, the change-mobile failure screen, returning RESULT_OK cancels the flow,
     * with "client_1027" and no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (factorLogic != null) {
                factorLogic.cancelFlow(this, "client_1027", null);
            }
        }
    }

    /**
     * On the flow path, the flow is cancelled with "client_1001" and a cancel tip before the
     * screen closes; the presenter path just closes.
     */
    @Override
    public void onBackPressed() {
        if (factorLogic != null) {
            factorLogic.cancelFlow(this, "client_1001", getString(StringRes5.dt_identify_cancel_tip));
        }

        super.onBackPressed();
    }

    /**
     * Removes the pending 5 second verification so it cannot run after destroy, and unregisters
     * the arrival receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MainHandler3.getHandler().removeCallbacks(delayVerifyRunnable);

        if (this.upstreamSmsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(upstreamSmsReceiver);
        }
    }

    /**
     * Returns if the activity is no longer alive; otherwise every UI change runs through
     * UiThreadRunner.
     */
    @Override
    public void onFlowError(LoginFlowState flowState, final String errorCode, final String errorMsg) {
        if (!ToastUtils.isActivityAlive(this)) {
            return;
        }

        UiThreadRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Puts the check button back in its idle state, matching the state
                // checkUpstreamSms set before submitting.
                if (checkStateEnabled) {
                    checkButton.setEnabled(true);
                    if (ContactFeatureFlags.clearCachedFlag()) {
                        ((DtProgressButton) checkButton).dismissProgress();
                        ((DtProgressButton) checkButton).setText(getString(StringRes5.dt_register_up_sms_check));
                    } else {
                        if (checkStatusView != null) {
                            checkStatusView.setText(StringRes5.dt_register_up_sms_check);
                        }
                        ViewUtils.setViewVisible(progressBar, View.GONE);
                    }
                }

                // For "changeMobile", only errors that LoginErrorHandler classes as dialog errors
                // get a reaction; all other codes leave the screen as it is.
                if (isChangeMobileTarget()) {

                    if (LoginErrorHandler.isDialogError(errorCode)) {
                        // With the retry switch on, code "11031" only reveals the failure link (v3
                        // layout) and shows no dialog.
                        if (FeatureSwitch6.isRetryOnErrorEnabled() && TextUtils.equals(errorCode, "11031")) {
                            if (!ContactFeatureFlags.clearCachedFlag()) {
                                ViewUtils.setViewVisible(checkFailedView, View.VISIBLE);
                            }
                        } else {
                            DtAlertDialogFragment.Builder ua = new DtAlertDialogFragment.Builder(
                                SendMsmVerifyV2Activity.this, getSupportFragmentManager());
                            ua.setMessage(errorMsg);
                            // When SMS is not supported or safe verify is on, the dialog offers
                            // only the repeat button; otherwise it also offers the other-check
                            // choice, which cancels the flow.
                            if (notSupportSms || identifySafeVerify) {
                                ua.setConfirmButton(StringRes5.dt_factor_verify_modal_btn_repeat);
                            } else {
                                ((DtAlertDialogFragment.Builder) ua.setNegativeButton(StringRes5.dt_factor_verify_modal_btn_repeat))
                                        .setPositiveButton(StringRes5.dt_common_verify_other_check, (dialog, which) -> onOtherCheck(errorCode, dialog, which));
                            }

                            ua.show();
                        }
                    }
                } else {
                    // For other targets, the error is shown as a dialog in the v4 layout or as a
                    // toast in the v3 layout, and the v3 failure link is revealed.
                    if (ContactFeatureFlags.clearCachedFlag()) {
                        LoginErrorHandler.showErrorDialog(SendMsmVerifyV2Activity.this, errorCode, errorMsg);
                    } else {
                        LoginErrorHandler.showErrorToast(errorCode, errorMsg);
                    }

                    if (!ContactFeatureFlags.clearCachedFlag()) {
                        ViewUtils.setViewVisible(checkFailedView, View.VISIBLE);
                    }
                }
            }

            // Cancels the flow with "client_1027" and the error code; it has no effect without
            // factorLogic.
            private void onOtherCheck(String errorCode, DialogInterface dialog, int which) {
                if (factorLogic != null) {
                    factorLogic.cancelFlow(SendMsmVerifyV2Activity.this, "client_1027", errorCode);
                }
            }
        });
    }

    /**
     * A finished flow needs no change to this screen.
     */
    @Override
    public void onFlowFinish(LoginFlowState flowState) {

    }

    /**
     * Restores the check button after the flow stops, but only when checkStateEnabled disabled it
     * in the first place.
     */
    @Override
    public void onFlowStop() {
        if (checkStateEnabled) {
            checkButton.setEnabled(true);
            if (ContactFeatureFlags.clearCachedFlag()) {
                ((DtProgressButton) checkButton).dismissProgress();
                ((DtProgressButton) checkButton).setText(getString(StringRes5.dt_register_up_sms_check));
            } else {
                ViewUtils.setViewVisible(progressBar, View.GONE);
                if (checkStatusView != null) {
                    checkStatusView.setText(StringRes5.dt_register_up_sms_check);
                }
            }
        }
    }

    /**
     * Replays checks deferred while the user was away, only in the v4 layout; a pending v2 check
     * wins over the v1 dialog, and each flag is cleared before it is acted on.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (ContactFeatureFlags.clearCachedFlag()) {
            if (pendingV2Check) {
                pendingV2Check = false;
                showLoadingDialog(StringRes5.dt_auth_smsup_verify_tips_v2);
                checkUpstreamSms();
            } else if (pendingV1Check) {
                pendingV1Check = false;
                showLoadingDialog(StringRes5.dt_auth_smsup_verify_tips_v1);
                setCanceledOnTouchOutside(false);
                // remove pending callbacks before posting again
                MainHandler3.getHandler().removeCallbacks(delayShowErrorRunnable);
                // The v1 dialog cannot be cancelled by an outside touch; after 3000 ms without an
                // arrival broadcast it closes and becomes cancellable again.
                MainHandler3.getHandler().postDelayed(delayShowErrorRunnable, 3000
                );
            }

        }
    }

    /**
     * Returns "Register" for register targets and "LoginV2" for all others; the LoginTracker calls
     * use it as their scene.
     */
    public final String resolveLoginScene() {
        return LoginTargets.isRegisterTarget(target)
            ? "Register"
            : "LoginV2";
    }

}
