/*
 * Drives the login screen's views. It binds the layout in initView, keeps the phone or email
 * input, the remembered-account row, the next button, the privacy checkbox and the bottom entries
 * in step with the presenter's current account type, area code and login record, and turns user
 * actions into presenter or controller calls. Text typed into either input flows through the
 * watchers into the presenter. The next button, factor clicks and scan login all pass through one
 * consent gate that opens PrivacyPanel while the box is unchecked. Dialogs, panels and the
 * keyboard are stacked so that handleBackPressed closes one layer per press. setPresenter must run
 * before initView, because several steps inside initView read the presenter without a null check.
 */
package com.alibaba.android.user.login.v3;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.alibaba.android.dingtalk.extension.api.ApiCallback;
import com.alibaba.android.dingtalk.openapi.login.extensionpoint.EpLoginNode;
import com.alibaba.android.dingtalk.openapi.login.model.AccountObject;
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.foldable.FoldableUtils;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.dingtalkui.dialog.newStyle.ModalDialogBuilder;
import com.alibaba.android.dingtalkui.popup.DtPopupWindowWithArrow;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.contact.utils.OrgPermissionUtils;
import com.alibaba.android.user.idl.models.LoginRecommendGuideSceneDetailData;
import com.alibaba.android.user.login.ChooseDistrictCodeActivity;
import com.alibaba.android.user.login.change.model.LoginRecordObject;
import com.alibaba.android.user.login.extensionpoint.LoginExtensionManager;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.alibaba.android.user.login.util.DefaultLocaleHelper;
import com.alibaba.android.user.login.v3.model.ShowLoginFactorMenuParams;
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel;
import com.alibaba.android.user.login.v3.panel.PrivacyPanel;
import com.alibaba.android.user.login.v3.panel.TerriblePanel;
import com.alibaba.android.user.login.widget.AccountEditText;
import com.alibaba.android.user.service.NoLoginSwitchService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.AccountIdUtils;
import unnamed.AgreementLinks;
import unnamed.AppStateChecker;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.ConfigManager;
import unnamed.ContactFeatureFlags;
import unnamed.DeviceStatusConfig;
import unnamed.DialogButton;
import unnamed.DrawableResources;
import unnamed.FactorQueryClient;
import unnamed.FactorObject;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.LoginFeatureSwitch;
import unnamed.LoginFlowState;
import unnamed.Logger;
import unnamed.PrefUtils2;
import unnamed.LoginTracker;
import unnamed.EmailMaskUtils;
import unnamed.MainThreadHandler;
import unnamed.MfaEventTracker;
import unnamed.PhoneMaskUtils;
import unnamed.OrgAuthUtils;
import unnamed.PageNavigator;
import unnamed.PrivacyCheckHelper;
import unnamed.ResourceUtils;
import unnamed.LoginErrorHelper;
import unnamed.LoginFlowHelper;
import unnamed.ScreenUtils;
import unnamed.ServerUrlConfig;
import unnamed.SpmTracker;
import unnamed.StringResources;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import kotlin.Unit;
import com.airbnb.lottie.LottieComposition;

public class LoginViewManager implements LoginContract.View, KeyboardChecker.KeyboardStateChangeListener, LoginFactorMorePanel.MoreOptionClickListener {

    /**
     * Hook read at the top of most methods: when AndroidInstantRuntime.support reports a
     * replacement for the method's id string, the call goes through ipc$dispatch with the receiver
     * and boxed arguments, and where a return follows, the local body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Host screen, used for view lookup, resources, dialogs and navigation; isActive reports
     * whether it is still alive.
     */
    public UserBaseActivity activity;
    /**
     * Receives navigation and login requests from this view (register, scan-login page, factor
     * login) and answers isOnlyLogin, which decides which bottom entries exist.
     */
    public final LoginContract.Controller controller;
    /**
     * Holds the current account type, mobile, area code, email, login record and factor data that
     * the views mirror. Some methods return early when it is null, while others such as
     * clearFocus, updatePrivacyLinks and isStateEdit dereference it directly, so it must be set
     * before those run.
     */
    public LoginContract.Presenter presenter;

    /**
     * Set by onRecommendGuide; keyboard changes and width resets reapply the recommend layout only
     * while this is true.
     */
    public boolean recommendShown = false;
    /**
     * startAnim returns without resuming any animation while this is true.
     */
    public boolean animPaused = false;

    /**
     * Found in initView; it is also the parent handed to every lazily created panel and to the
     * keyboard checker.
     */
    public ViewGroup rootView;

    public AvatarImageView avatarView;
    public TextView mobileText;
    public View mobileInputLayout;
    public View userTitleTips;
    public TextView areaCodeText;
    public View arrowView;
    public View placeholderView;
    public AccountEditText phoneInput;
    public View historyUserView;
    public TextView recentAccountText;
    public View editIcon;
    /**
     * The most recent retry dialog; showRetryDialog dismisses and replaces it, and
     * handleBackPressed closes it before any panel.
     */
    public AlertDialog loginDialog;

    public View nextButton;
    public DtLoadingView loadingView;
    public View fingerprintIcon;
    public TextView nextText;

    public View emailInputLayout;

    public ClearableEditText emailInput;

    public View videoConfView;

    public TextView scanLoginText;
    public View registerView;
    public View exclusiveView;
    public TextView moreText;
    public TextView switchAccountTypeText;
    public TextView loginByAccountText;
    public View dividerTop;
    public View dividerVideo;
    public View dividerRegister;
    public View otherEntryLayout;
    public FrameLayout otherEntryContainer;

    public ViewGroup bottomArea;
    /**
     * Rotating recommend-guide view; updateRecommendLayout starts its auto switching when shown
     * and stops it when hidden.
     */
    public RecommendGuideSwitcher recommendSwitcher;

    /**
     * Last keyboard state reported to onKeyboardStateChanged; while true the recommend guide stays
     * hidden.
     */
    public boolean keyboardVisible;

    /**
     * The three panels are created only when first needed (factorMorePanel also eagerly in
     * initInputWatchers), so resetPanelWidth and handleBackPressed check each for null before
     * asking whether it is showing.
     */
    public TerriblePanel terriblePanel;
    public LoginFactorMorePanel factorMorePanel;
    public PrivacyPanel privacyPanel;

    /**
     * Built in initPrivacyViews; its isUnchecked result decides whether a login action runs now or
     * waits behind PrivacyPanel.
     */
    public PrivacyCheckHelper privacyHelper;

    /**
     * Null until showBottomButtons(true) first runs; after that it is attached to or removed from
     * otherEntryContainer as visibility changes.
     */
    public LoginBottomButtonsViewV2 bottomButtons;

    /**
     * Static logo shown when no Lottie logo is used or when the Lottie logo fails to load.
     */
    public ImageView defaultLogo;
    public LottieAnimationView backgroundLottie;
    public LottieAnimationView logoLottie;
    public View gradientView;

    /**
     * Returned by getBottomLayout; startAnim treats a null value as "views not bound yet" and does
     * nothing.
     */
    public ViewGroup bottomContainer;
    public ViewGroup bottomContent;

    // 语言切换相关
    public final boolean showLanguageEntry;
    public LinearLayout languageLayout;
    public TextView currentLanguageText;
    /**
     * Maps a language code to its display name, parsed from the organisation language config;
     * initLanguageEntry looks up the current language here.
     */
    public Map<String, String> languageMap;

    /**
     * Created by showAreaCodeGuide only while the guide preference flag is unset, so it can stay
     * null; every caller checks for null first.
     */
    public DtPopupWindowWithArrow areaCodePopup;

    /**
     * Owns the phone-auth panel; register clicks are offered to it first, and several dialogs and
     * buttons call its switchToAccountLogin.
     */
    public final LoginPhoneAuthDiamondDelegate phoneAuthDelegate;

    /**
     * Bound to the area code text in initInputWatchers and released in onDestroy.
     */
    public final DefaultLocaleHelper localeHelper;

    /**
     * Created in initInputWatchers, so it is null before initView; loginByFactorWithPrivacy and
     * the next-button handler call it without a null check.
     */
    public KeyboardChecker keyboardChecker;

    /**
     * Cached from controller.isOnlyLogin() by initBottomEntries and passed to the more-options
     * panel in showMoreFactor.
     */
    public boolean onlyLoginMode;

    /**
     * Static, so it is shared by every instance; set to true the first time showAreaCodeTips
     * actually shows the popup.
     */
    public static boolean areaCodeTipsShown = false;

    /**
     * The two agreement links shown beside the privacy checkbox; updatePrivacyLinks hides both for
     * a +86 mobile account and shows both otherwise.
     */
    public AgreementLinks.LinkItem privacyServiceLink;

    public AgreementLinks.LinkItem privacyPolicyLink;
    /**
     * showAreaCodeTips returns at once while this is false.
     */
    public boolean areaCodeGuideEnabled = false;

    /**
     * Only stores collaborators and builds the helpers; no view is touched until initView.
     */
    public LoginViewManager(@NonNull UserBaseActivity activity,
                            @NonNull LoginContract.Controller controller) {
        this.activity = activity;
        this.controller = controller;
        // Read once here, so a later change of the switch does not affect this screen instance.
        showLanguageEntry = LoginFeatureSwitch.isLanguageEntryEnabled();
        phoneAuthDelegate = new LoginPhoneAuthDiamondDelegate(this.activity);
        localeHelper = new DefaultLocaleHelper(activity);
    }

    /**
     * Treats the shown mobile as masked when its text holds any "*"; for example "138****5678"
     * gives true and "13812345678" gives false.
     */
    @Override
    public boolean isPhoneDesensitize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "669801589")) {
            return (boolean) ipChange.ipc$dispatch(
                "669801589",
                new Object[] {this}
            );
        }
        return mobileText.getText().toString().contains("*");
    }

    /**
     * Same "*" test as isPhoneDesensitize, applied to the recent-account text used by the
     * account-record view.
     */
    @Override
    public boolean isAccountDesensitize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1785095372")) {
            return (boolean) ipChange.ipc$dispatch(
                "-1785095372",
                new Object[] {this}
            );
        }
        return recentAccountText.getText().toString().contains("*");
    }

    /**
     * Disables the button and shows only the spinner; the blue background is set directly rather
     * than through setNextButtonEnabled, so the switch-dependent text colour is not changed here.
     */
    @Override
    public void changeBtnStateLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1041751403")) {
            ipChange.ipc$dispatch(
                "-1041751403",
                new Object[] {this}
            );
            return;
        }
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(DrawableResources.bg_corner_8_blue);
        loadingView.setVisibility(View.VISIBLE);
        fingerprintIcon.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
    }

    @Override
    public void changeBtnStateNext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1694420154")) {
            ipChange.ipc$dispatch(
                "-1694420154",
                new Object[] {this}
            );
            return;
        }
        // In edit state the button depends on the typed text; otherwise it depends on whether the
        // presenter accepts the remembered account.
        if (isStateEdit()) {
            if (presenter != null && AccountTypeUtil.isMobileType(presenter.getCurrentAccountType())) {
                // At least four trimmed characters enable it: "1381" enables the button, "138"
                // keeps it disabled. The email branch uses the same four-character minimum.
                setNextButtonEnabled(phoneInput.getTrimText().length() >= 4);
            } else if (presenter != null && AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
                setNextButtonEnabled(emailInput.getText().toString().trim().length() >= 4);
            } else {
                // An account type that is neither mobile nor email, or a null presenter, leaves
                // the button disabled.
                setNextButtonEnabled(false);
            }
        } else {
            setNextButtonEnabled(presenter != null && presenter.isAccountValid());
        }
        // Restores the plain label after a loading state, hiding both the spinner and the
        // fingerprint icon.
        loadingView.setVisibility(View.GONE);
        fingerprintIcon.setVisibility(View.GONE);
        nextText.setVisibility(View.VISIBLE);
        nextText.setText(ResourceUtils.getString(StringResources.login_next));
    }

    /**
     * Shows the fingerprint icon next to the label and forces the button enabled, with no
     * input-length check.
     */
    @Override
    public void changeBtnStateFirstFactor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1727509202")) {
            ipChange.ipc$dispatch(
                "1727509202",
                new Object[] {this}
            );
            return;
        }
        Logger.info(LOG_TAG, "login page btn show touchId");
        setNextButtonEnabled(true);
        loadingView.setVisibility(View.GONE);
        fingerprintIcon.setVisibility(View.VISIBLE);
        nextText.setVisibility(View.VISIBLE);
        nextText.setText(ResourceUtils.getString(StringResources.dt_login_touchid_auth));
    }

    /**
     * The enabled background is the same in both modes; the disabled background differs, and only
     * the global modes also swap the label colour between two white shades.
     */
    public final void setNextButtonEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1738669472")) {
            ipChange.ipc$dispatch(
                "1738669472",
                new Object[] {this, Boolean.valueOf(enabled)}
            );
            return;
        }
        nextButton.setEnabled(enabled);
        if (!LoginFeatureSwitch.isGlobalLoginMode() && !LoginFeatureSwitch.isNewGlobalLoginMode()) {
            nextButton.setBackgroundResource(enabled ? DrawableResources.bg_corner_8_blue : DrawableResources.bg_corner_8_blue3);
        } else {
            nextButton.setBackgroundResource(enabled ? DrawableResources.bg_corner_8_blue : DrawableResources.bg_corner_8_blue2);
            nextText.setTextColor(ResourceUtils.getActivityColor(activity,
                enabled ? ColorResources.ui_common_white1_color : ColorResources.ui_common_white2_color));
        }
    }

    @Override
    public void dismissLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-634139092")) {
            ipChange.ipc$dispatch(
                "-634139092",
                new Object[] {this}
            );
            return;
        }
        activity.dismissLoadingDialog();
    }

    /**
     * Null until initView has bound the layout.
     */
    @Override
    public ViewGroup getRootView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "167575974")) {
            return (ViewGroup) ipChange.ipc$dispatch(
                "167575974",
                new Object[] {this}
            );
        }
        return rootView;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "232603859")) {
            ipChange.ipc$dispatch(
                "232603859",
                new Object[] {this, presenter}
            );
            return;
        }
        this.presenter = presenter;
    }

    /**
     * Delegates to the activity-alive check so callers can skip view work once the screen is gone.
     */
    @Override
    public boolean isActive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1018701490")) {
            return (boolean) ipChange.ipc$dispatch(
                "1018701490",
                new Object[] {this}
            );
        }
        return ToastUtils.isActivityAlive(activity);
    }

    /**
     * An empty code hides the code label and its arrow; either way the code is stored in the
     * presenter and the privacy links are recomputed, since they depend on whether the code is
     * "+86".
     */
    @Override
    public void setAreaCodeView(String areaCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369834325")) {
            ipChange.ipc$dispatch(
                "1369834325",
                new Object[] {this, areaCode}
            );
            return;
        }
        if (TextUtils.isEmpty(areaCode)) {
            areaCodeText.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else {
            areaCodeText.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            areaCodeText.setText(areaCode);
            // Adds an accessibility description built from the "select area" label and the code
            // text.
            areaCodeText.setContentDescription(
                StringUtils.buildContentDescription(activity.getString(StringResources.login_title_select_area), areaCodeText)
            );
        }
        presenter.setCurrentStateCode(areaCode);
        updatePrivacyLinks();
    }

    /**
     * Fills the email field from the presenter only when the field is blank, so text the user
     * typed is never overwritten.
     */
    @Override
    public void setEtEmailView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1619561970")) {
            ipChange.ipc$dispatch(
                "-1619561970",
                new Object[] {this}
            );
            return;
        }
        if (TextUtils.isEmpty(emailInput.getText().toString().trim()) && !TextUtils.isEmpty(presenter.getCurrentEmail())) {
            emailInput.setText(presenter.getCurrentEmail());
        }
    }

    /**
     * Fills the phone field with the formatted presenter mobile only when the field is blank; the
     * area code label is updated in the same case only.
     */
    @Override
    public void setEtPhoneView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976840188")) {
            ipChange.ipc$dispatch(
                "1976840188",
                new Object[] {this}
            );
            return;
        }
        if (TextUtils.isEmpty(phoneInput.getTrimText()) && !TextUtils.isEmpty(presenter.getCurrentMobile())) {
            phoneInput.setText(PhoneMaskUtils.formatMobile(presenter.getCurrentMobile()));
            areaCodeText.setText(presenter.getCurrentStateCode());
        }
    }

    /**
     * Stores the mobile under the presenter's current area code, then lets setEtPhoneView copy it
     * into an empty field.
     */
    @Override
    public void setMobile(String mobile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "397481010")) {
            ipChange.ipc$dispatch(
                "397481010",
                new Object[] {this, mobile}
            );
            return;
        }
        presenter.setCurrentMobile(presenter.getCurrentStateCode(), mobile);
        setEtPhoneView();
    }

    /**
     * Edit state means the input row for the current account type is visible, as opposed to the
     * remembered-account row; a mobile or unknown type checks the mobile row.
     */
    @Override
    public boolean isStateEdit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1941728513")) {
            return (boolean) ipChange.ipc$dispatch(
                "-1941728513",
                new Object[] {this}
            );
        }
        if (AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
            return emailInputLayout.getVisibility() == View.VISIBLE;
        } else {
            return mobileInputLayout.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Both setPrivacyCheck and setPrivacyChecked forward to the same helper call.
     */
    @Override
    public void setPrivacyCheck(boolean isChecked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "632581610")) {
            ipChange.ipc$dispatch(
                "632581610",
                new Object[] {this, isChecked}
            );
            return;
        }
        privacyHelper.setChecked(isChecked);
    }

    /**
     * Shows the error through the toast helper with the given action text.
     */
    @Override
    public void showError(String error, String action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1193596363")) {
            ipChange.ipc$dispatch(
                "-1193596363",
                new Object[] {this, error, action}
            );
            return;
        }
        ToastUtils.showError(error, action);
    }

    @Override
    public void setPrivacyChecked(boolean isChecked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-218839991")) {
            ipChange.ipc$dispatch(
                "-218839991",
                new Object[] {this, isChecked}
            );
            return;
        }
        privacyHelper.setChecked(isChecked);
    }

    /**
     * Only the new and global logo styles use Lottie views; other styles return early, and each
     * view is null-checked because either may be absent.
     */
    public final void pauseLottieAnim() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1185632165")) {
            ipChange.ipc$dispatch(
                "1185632165",
                new Object[] {this}
            );
            return;
        }
        if (!(LoginFeatureSwitch.isNewLogoStyle() || LoginFeatureSwitch.isGlobalLogoStyle())) {
            return;
        }
        if (logoLottie != null) {
            logoLottie.pauseAnimation();
        }
        if (backgroundLottie != null) {
            backgroundLottie.pauseAnimation();
        }
    }

    /**
     * When the phone-auth failure dialog's action runs, the screen switches to account login; the
     * lambda returns Unit because the callback has a Kotlin function type.
     */
    @Override
    public void showFastSimLocalFailDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "470875531")) {
            ipChange.ipc$dispatch(
                "470875531",
                new Object[] {this}
            );
            return;
        }
        FastSimLoginUtils.showPhoneAuthFailedDialog(activity, () -> {
            phoneAuthDelegate.switchToAccountLogin();
            return Unit.INSTANCE;
        });
    }

    /**
     * An open keyboard shows the placeholder, which closes the keyboard when tapped, and hides the
     * other-entry container; a closed keyboard reverses both.
     */
    @Override
    public void onKeyboardStateChanged(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2117899457")) {
            ipChange.ipc$dispatch(
                "-2117899457",
                new Object[] {this, Boolean.valueOf(visible)}
            );
            return;
        }
        keyboardVisible = visible;
        ViewUtils.setVisibilityAll(visible ? View.VISIBLE : View.GONE, placeholderView);
        ViewUtils.setVisibilityAll(visible ? View.GONE : View.VISIBLE, otherEntryContainer);
        // The recommend guide is hidden while the keyboard is open, so its layout is recomputed on
        // every change once it has data.
        if (recommendShown) {
            updateRecommendLayout();
        }
    }

    /**
     * Stops keyboard tracking and pauses the Lottie animations while the screen is in the
     * background.
     */
    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1510049387")) {
            ipChange.ipc$dispatch(
                "-1510049387",
                new Object[] {this}
            );
            return;
        }
        if (keyboardChecker != null) {
            keyboardChecker.onPause();
        }
        pauseLottieAnim();
    }

    /**
     * Keyboard tracking restarts first, then the focused input is cleared and its soft keyboard
     * hidden, and only then do the logo animations resume.
     */
    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2080895762")) {
            ipChange.ipc$dispatch(
                "2080895762",
                new Object[] {this}
            );
            return;
        }
        if (keyboardChecker != null) {
            keyboardChecker.onResume();
        }
        clearFocus();
        startAnim();
        resumeLottieAnim();
    }

    /**
     * Requires a presenter, because the panel's data comes entirely from it.
     */
    @Override
    public void onShowTerriblePanel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1019163719")) {
            ipChange.ipc$dispatch(
                "1019163719",
                new Object[] {this}
            );
            return;
        }
        if (presenter == null) {
            return;
        }
        // Built once and reused; a certify-login click goes through onFactorClick, so it passes
        // the same privacy gate as other factor clicks.
        if (terriblePanel == null) {
            terriblePanel = new TerriblePanel(activity, rootView);
            terriblePanel.setTerribleListener(new TerriblePanel.TerribleListener() {
                @Override
                public void onCLickCertifyLogin(FidoFactorModel factor) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1607325355")) {
                        ipChange.ipc$dispatch(
                            "-1607325355",
                            new Object[] {this, factor}
                        );
                        return;
                    }
                    onFactorClick(factor);
                }
            });
        }
        // With the overseas switch on, the panel shows its policy part only when isOverseasAccount
        // is true, for example for an email account or a "+852" mobile.
        if (LoginFeatureSwitch.isTerriblePanelOverseaEnabled()) {
            terriblePanel.setNeedPolicy(isOverseasAccount());
            terriblePanel.refreshOverseaView();
        }
        String areaCode = presenter.getCurrentStateCode();
        // Area code and mobile joined with "-", for example "+86" and "13800000000" give
        // "+86-13800000000".
        String mobileTitle = StringUtils.concat(areaCode, "-", presenter.getCurrentMobile());
        String email = presenter.getCurrentEmail();
        String mobile = presenter.getCurrentMobile();
        boolean isMobileAccount = presenter.getCurrentAccountType() == AccountTypeUtil.AccountType.TYPE_MOBILE;
        // Null email and mobile are passed as empty strings; the last argument tells the panel
        // whether the account type is exactly the mobile type.
        terriblePanel.setData(
            presenter.getCurrentFactorObject(),
            mobileTitle,
            TextUtils.isEmpty(email) ? "" : email,
            TextUtils.isEmpty(mobile) ? "" : mobile,
            isMobileAccount
        );
        terriblePanel.show();
    }

    /**
     * Moves from the remembered-account row back to the editable input for the current type and
     * puts focus there.
     */
    @Override
    public void onChangeAccount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17789902")) {
            ipChange.ipc$dispatch(
                "17789902",
                new Object[] {this}
            );
            return;
        }
        updatePrivacyLinks();
        updateInputVisibility();
        ClearableEditText textView = phoneInput;
        String editText = recentAccountText.getText().toString();
        // A masked recent account such as "138****5678" is not copied into the input; the input is
        // cleared instead so the user types the full value.
        boolean desensitize = editText.contains("*");
        if (AccountTypeUtil.isMobileType(presenter.getCurrentAccountType())) {
            textView = phoneInput;
            if (!desensitize) {
                textView.setText(editText);
            } else {
                textView.setText("");
            }
        } else if (AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
            textView = emailInput;
            // The email input is prefilled only when the text is unmasked and passes the email
            // check; anything else leaves it empty.
            if (!desensitize && AccountTypeUtil.isEmail(editText)) {
                emailInput.setText(editText);
            } else {
                emailInput.setText("");
            }
        }
        // textView starts as the phone input, so focus lands on the phone field when the type is
        // neither mobile nor email. The button state is recomputed because the input row is now
        // visible.
        if (textView != null) {
            textView.setSelection(textView.getText().length());
            textView.requestFocus(View.FOCUS_DOWN, null);
            changeBtnStateNext();
            // Only the V2 checker can open the keyboard on a chosen field; other checkers leave it
            // closed.
            if (keyboardChecker instanceof KeyboardCheckerV2) {
                ((KeyboardCheckerV2)keyboardChecker).showKeyboard(textView);
            }
        }
    }

    /**
     * Resumes, not restarts, the logo animation for the new logo style, or the background
     * animation for the global style when Lottie backgrounds are on.
     */
    @Override
    public void startAnim() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "604645401")) {
            ipChange.ipc$dispatch(
                "604645401",
                new Object[] {this}
            );
            return;
        }
        // getBottomLayout is null until initView binds it, so this also stops the call from doing
        // anything before the views exist.
        if (getBottomLayout() == null || animPaused) {
            return;
        }
        if (LoginFeatureSwitch.isNewLogoStyle()) {
            logoLottie.resumeAnimation();
        } else if (LoginFeatureSwitch.isGlobalLogoStyle()) {
            if (LoginFeatureSwitch.isLottieBackgroundEnabled()) {
                backgroundLottie.resumeAnimation();
            }
        }
    }

    /**
     * The phone-auth delegate gets the first chance to handle the click; when it returns true, no
     * registration page is opened.
     */
    @Override
    public void onRegisterClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1036771974")) {
            ipChange.ipc$dispatch(
                "1036771974",
                new Object[] {this}
            );
            return;
        }
        if (phoneAuthDelegate.interceptRegister()) {
            return;
        }
        controller.nav2Register("new_user_pwd_bottom");
    }

    /**
     * Same as onRegisterClick but uses the delegate's attendance interception; both pass the same
     * source tag to the controller.
     */
    @Override
    public void onAttendanceRegisterClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1218362353")) {
            ipChange.ipc$dispatch(
                "-1218362353",
                new Object[] {this}
            );
            return;
        }
        if (phoneAuthDelegate.interceptAttendanceRegister()) {
            return;
        }
        controller.nav2Register("new_user_pwd_bottom");
    }

    /**
     * Toggles between mobile and email. The switch label is set before the type changes, and it
     * names the type the user can switch back to; onChangeAccount then shows and focuses the
     * matching input.
     */
    @Override
    public void onChangeGpAccount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1083456535")) {
            ipChange.ipc$dispatch(
                "1083456535",
                new Object[] {this}
            );
            return;
        }
        if (AccountTypeUtil.isMobileType(presenter.getCurrentAccountType())) {
            ZeroUsability.reportStepCount("Login", "NewGlobalLoginEvent", "SwitchToEmailAccount");
            if (LoginFeatureSwitch.isBottomButtonsEnabled()) {
                bottomButtons.setSwitchTypeTitle(StringResources.dt_login_footer_ordinary_account);
            } else {
                switchAccountTypeText.setText(StringResources.dt_login_footer_ordinary_account);
            }
            presenter.setCurrentAccountType(AccountTypeUtil.AccountType.TYPE_EMAIL);
        } else if (AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
            ZeroUsability.reportStepCount("Login", "NewGlobalLoginEvent", "SwitchToPhoneAccount");
            if (LoginFeatureSwitch.isBottomButtonsEnabled()) {
                bottomButtons.setSwitchTypeTitle(StringResources.dt_mail_setting_accounts);
            } else {
                switchAccountTypeText.setText(StringResources.dt_mail_setting_accounts);
            }
            presenter.setCurrentAccountType(AccountTypeUtil.AccountType.TYPE_MOBILE);
        }
        onChangeAccount();
    }

    /**
     * Used outside the global mode, where only mobile records are shown. No record, or a record
     * that is not a mobile account, shows the empty mobile input instead of the remembered row.
     */
    @Override
    public void resetMobileViewWithLoginRecord(boolean isFromCache) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1499384660")) {
            ipChange.ipc$dispatch(
                "1499384660",
                new Object[] {this, Boolean.valueOf(isFromCache)}
            );
            return;
        }
        if (presenter == null) {
            return;
        }
        LoginRecordObject loginRecord = presenter.getCurrentLoginRecord(isFromCache);
        if (loginRecord == null || !loginRecord.isAccountMobile()) {
            mobileInputLayout.setVisibility(View.VISIBLE);
            historyUserView.setVisibility(View.GONE);
            showAreaCodeTips();
        } else {
            // The avatar is hidden only when both nick and mediaId are empty; either one is enough
            // to show it.
            if (TextUtils.isEmpty(loginRecord.nick) && TextUtils.isEmpty(loginRecord.mediaId)) {
                avatarView.setVisibility(View.GONE);
            } else {
                avatarView.showAvatar(loginRecord.nick, loginRecord.mediaId);
                avatarView.setVisibility(View.VISIBLE);
            }
            mobileInputLayout.setVisibility(View.GONE);
            historyUserView.setVisibility(View.VISIBLE);
            // The masked mobile is preferred until the user edits; after an edit, or when there is
            // no masked value, the full mobile is shown if present.
            if (!TextUtils.isEmpty(loginRecord.mobileDesensitize) && !presenter.isEdited()) {
                Logger.info(LOG_TAG, "has login record:" + loginRecord.mobileDesensitize);
                mobileText.setText(PhoneMaskUtils.formatMobile(loginRecord.mobileDesensitize));
            } else if (!TextUtils.isEmpty(loginRecord.mobile)) {
                Logger.info(LOG_TAG, "has login record:" + loginRecord.mobile);
                mobileText.setText(PhoneMaskUtils.formatMobile(loginRecord.mobile));
            }
            if (!TextUtils.isEmpty(loginRecord.stateCode)) {
                // A bare code such as "86" is shown as "+86"; a code already starting with "+" is
                // kept as is.
                areaCodeText.setText(loginRecord.stateCode.startsWith("+") ? loginRecord.stateCode : "+" + loginRecord.stateCode);
                // The area code views are made visible only for codes other than "+86"; for "+86"
                // their visibility is left unchanged.
                if (!TextUtils.equals(areaCodeText.getText(), "+86")) {
                    ViewUtils.setVisibilityAll(View.VISIBLE, areaCodeText, arrowView);
                }
            }
            // The record's code and full mobile become the presenter's current account, so the
            // next step uses the real number even when the label is masked.
            presenter.setCurrentMobile(loginRecord.stateCode, loginRecord.mobile);
        }
        // Runs for both branches, so the button always matches the newly shown state.
        changeBtnStateNext();
    }

    /**
     * Global-mode counterpart that accepts mobile and email records and uses the single
     * recent-account label for both. A record of any other kind falls back to the input row for
     * the current type.
     */
    @Override
    public void resetAccountViewWithLoginRecord(boolean isFromCache) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1204935897")) {
            ipChange.ipc$dispatch(
                "1204935897",
                new Object[] {this, Boolean.valueOf(isFromCache)}
            );
            return;
        }
        if (presenter == null) {
            return;
        }
        LoginRecordObject loginRecord = presenter.getCurrentLoginRecord(isFromCache);
        if (loginRecord == null || !(loginRecord.isAccountMobile() || loginRecord.isAccountMail())) {
            updateInputVisibility();
        } else {
            if (TextUtils.isEmpty(loginRecord.nick) && TextUtils.isEmpty(loginRecord.mediaId)) {
                avatarView.setVisibility(View.GONE);
            } else {
                avatarView.showAvatar(loginRecord.nick, loginRecord.mediaId);
                avatarView.setVisibility(View.VISIBLE);
            }
            mobileInputLayout.setVisibility(View.GONE);
            emailInputLayout.setVisibility(View.GONE);
            historyUserView.setVisibility(View.VISIBLE);
            mobileText.setVisibility(View.GONE);
            recentAccountText.setVisibility(View.VISIBLE);
            if (loginRecord.isAccountMail()) {
                // The masked mail is shown until the user edits. After an edit, the full mail is
                // shown only when the full-mail switch is on; otherwise the label keeps its
                // previous text.
                if (!TextUtils.isEmpty(loginRecord.mail) && !presenter.isEdited()) {
                    Logger.info(LOG_TAG, "has login record:" + loginRecord.mail);
                    recentAccountText.setText(EmailMaskUtils.mask(loginRecord.mail));
                } else if (LoginFeatureSwitch.isShowFullMailEnabled() && !TextUtils.isEmpty(loginRecord.mail)) {
                    Logger.info(LOG_TAG, "has login record:" + loginRecord.mail);
                    recentAccountText.setText(loginRecord.mail);
                }
                // The record's mail is stored and the type set to email even when the label was
                // not updated.
                presenter.setCurrentEmail(loginRecord.mail);
                if (LoginFeatureSwitch.isBottomButtonsEnabled()) {
                    bottomButtons.setSwitchTypeTitle(StringResources.dt_login_footer_ordinary_account);
                } else {
                    switchAccountTypeText.setText(StringResources.dt_login_footer_ordinary_account);
                }
                presenter.setCurrentAccountType(AccountTypeUtil.AccountType.TYPE_EMAIL);
            } else {
                // Mobile records follow the same masked-first rule as
                // resetMobileViewWithLoginRecord, but here the area code views' visibility is not
                // touched.
                if (!TextUtils.isEmpty(loginRecord.mobileDesensitize) && !presenter.isEdited()) {
                    Logger.info(LOG_TAG, "has login record:" + loginRecord.mobileDesensitize);
                    recentAccountText.setText(PhoneMaskUtils.formatMobile(loginRecord.mobileDesensitize));
                } else if (!TextUtils.isEmpty(loginRecord.mobile)) {
                    Logger.info(LOG_TAG, "has login record:" + loginRecord.mobile);
                    recentAccountText.setText(PhoneMaskUtils.formatMobile(loginRecord.mobile));
                }
                if (!TextUtils.isEmpty(loginRecord.stateCode)) {
                    areaCodeText.setText(loginRecord.stateCode.startsWith("+") ? loginRecord.stateCode : "+" + loginRecord.stateCode);
                }
                presenter.setCurrentMobile(loginRecord.stateCode, loginRecord.mobile);
                if (LoginFeatureSwitch.isBottomButtonsEnabled()) {
                    bottomButtons.setSwitchTypeTitle(StringResources.dt_mail_setting_accounts);
                } else {
                    switchAccountTypeText.setText(StringResources.dt_mail_setting_accounts);
                }
                presenter.setCurrentAccountType(AccountTypeUtil.AccountType.TYPE_MOBILE);
            }
            // Runs after the type is set, because link visibility depends on the type and the area
            // code.
            updatePrivacyLinks();
        }
        // Runs for both branches, including the fallback to the input row.
        changeBtnStateNext();
    }

    /**
     * Shows exactly one input row, for mobile or email, and hides the remembered row; an unknown
     * type changes nothing. Choosing mobile may also show the area code tip.
     */
    public final void updateInputVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1869301706")) {
            ipChange.ipc$dispatch(
                "1869301706",
                new Object[] {this}
            );
            return;
        }
        if (presenter == null) {
            return;
        }
        if (AccountTypeUtil.isMobileType(presenter.getCurrentAccountType())) {
            historyUserView.setVisibility(View.GONE);
            mobileInputLayout.setVisibility(View.VISIBLE);
            emailInputLayout.setVisibility(View.GONE);
            showAreaCodeTips();
        } else if (AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
            historyUserView.setVisibility(View.GONE);
            mobileInputLayout.setVisibility(View.GONE);
            emailInputLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls show() again on whichever panels are already showing; panels that are hidden or not
     * yet created are left alone.
     */
    @Override
    public void resetPanelWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-324777253")) {
            ipChange.ipc$dispatch(
                "-324777253",
                new Object[] {this}
            );
            return;
        }
        if (factorMorePanel != null && factorMorePanel.isShowing()) {
            factorMorePanel.show();
        }
        if (privacyPanel != null && privacyPanel.isShowing()) {
            privacyPanel.show();
        }
        if (terriblePanel != null && terriblePanel.isShowing()) {
            terriblePanel.show();
        }
    }

    @Override
    public void onLoginRecordLoaded() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1486628820")) {
            ipChange.ipc$dispatch(
                "-1486628820",
                new Object[] {this}
            );
            return;
        }
        phoneAuthDelegate.onLoginRecordLoaded();
    }

    /**
     * Releases the locale helper that was bound to the area code label in initInputWatchers.
     */
    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2101736337")) {
            ipChange.ipc$dispatch(
                "2101736337",
                new Object[] {this}
            );
            return;
        }
        localeHelper.release();
    }

    /**
     * Every factor click, including those from the terrible panel and the biometric retry button,
     * goes through the privacy gate with no extra options.
     */
    @Override
    public void onFactorClick(FidoFactorModel factor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1358300496")) {
            ipChange.ipc$dispatch(
                "1358300496",
                new Object[] {this, factor}
            );
            return;
        }
        loginByFactorWithPrivacy(factor, null);
    }

    /**
     * Closes one layer per press, top to bottom: retry dialog, more-options panel, privacy panel,
     * terrible panel, then the keyboard. Returns false only when none of these was open, so the
     * caller can handle the back press.
     */
    @Override
    public boolean handleBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-209735491")) {
            return (boolean) ipChange.ipc$dispatch(
                "-209735491",
                new Object[] {this}
            );
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            return true;
        }
        if (factorMorePanel != null && factorMorePanel.isShowing()) {
            factorMorePanel.dismiss();
            return true;
        }
        if (privacyPanel != null && privacyPanel.isShowing()) {
            privacyPanel.dismiss();
            return true;
        }
        if (terriblePanel != null && terriblePanel.isShowing()) {
            terriblePanel.dismiss();
            return true;
        }
        // When the checker reports state 1, it hides the keyboard and applies the hidden-keyboard
        // layout directly instead of waiting for a listener callback.
        if (keyboardChecker != null && keyboardChecker.getState() == 1) {
            keyboardChecker.hideKeyboard();
            onKeyboardStateChanged(false);
            return true;
        }
        return false;
    }

    /**
     * Clears focus and hides the soft keyboard only on the input that matches the current account
     * type.
     */
    @Override
    public void clearFocus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1548256467")) {
            ipChange.ipc$dispatch(
                "1548256467",
                new Object[] {this}
            );
            return;
        }
        if (AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
            if (emailInput != null) {
                emailInput.clearFocus();
                ToastUtils.hideSoftInput(activity, emailInput);
            }
        } else {
            if (phoneInput != null) {
                phoneInput.clearFocus();
                ToastUtils.hideSoftInput(activity, phoneInput);
            }
        }
    }

    /**
     * Hiding the SIM login panel means switching to account login.
     */
    @Override
    public void onHideSimLoginPanel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "494920219")) {
            ipChange.ipc$dispatch(
                "494920219",
                new Object[] {this}
            );
            return;
        }
        phoneAuthDelegate.switchToAccountLogin();
    }

    /**
     * Falls back to a generic error message when alertText is empty; the single button has no
     * action of its own, so pressing it just closes the dialog.
     */
    @Override
    public void showErrorAlert(String errorCode, String alertText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "263700641")) {
            ipChange.ipc$dispatch(
                "263700641",
                new Object[] {this, errorCode, alertText}
            );
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        if (TextUtils.isEmpty(alertText)) {
            builder.setMessage(ResourceUtils.getString(StringResources.h5_task_error));
        } else {
            builder.setMessage(alertText);
        }
        builder.setNegativeButton(StringResources.dt_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-210171588")) {
                    ipChange.ipc$dispatch(
                        "-210171588",
                        new Object[] {this, dialog, Integer.valueOf(which)}
                    );
                }
            }
        });
        builder.show();
    }

    /**
     * Replaces any open retry dialog. The positive button chooses how to recover based on the
     * error code and state, and the negative button offers a retry for biometric factors or a
     * plain cancel.
     */
    @Override
    public void showRetryDialog(final LoginFlowState state, String errorCode, String alertText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "960170325")) {
            ipChange.ipc$dispatch(
                "960170325",
                new Object[] {this, state, errorCode, alertText}
            );
            return;
        }
        // Dismissed and cleared first so that at most one retry dialog is open and loginDialog
        // always points at the visible one.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setTitle(ResourceUtils.getString(StringResources.dt_cmail_login_bind_alert_title));
        // Silent errors discard the server text, so the generic message is shown instead.
        if (LoginErrorHelper.isSilentError(state)) {
            alertText = null;
        }
        if (TextUtils.isEmpty(alertText)) {
            builder.setMessage(ResourceUtils.getString(StringResources.h5_task_error));
        } else {
            builder.setMessage(alertText);
        }
        // This specific code offers a switch to account login; the same code also makes the dialog
        // non-cancelable further down.
        if (TextUtils.equals(errorCode, "283960135")) {
            builder.setPositiveButton(StringResources.dt_login_other_type, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1760767869")) {
                        ipChange.ipc$dispatch(
                            "1760767869",
                            new Object[] {this, dialog, Integer.valueOf(which)}
                        );
                        return;
                    }
                    phoneAuthDelegate.switchToAccountLogin();
                }
            });
        } else if (LoginFeatureSwitch.isLocalQuickLoginRetryEnabled() && TextUtils.equals(errorCode, "local_quick_login_failed")) {
            // With the retry switch on, a failed local quick login re-queries the factor list
            // instead of opening the more-options panel.
            builder.setPositiveButton(StringResources.dt_login_other_type, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-563259970")) {
                        ipChange.ipc$dispatch(
                            "-563259970",
                            new Object[] {this, dialog, Integer.valueOf(which)}
                        );
                        return;
                    }
                    presenter.queryFactorList();
                }
            });
        } else if (!LoginErrorHelper.isSilentError(state)) {
            // Any other non-silent error offers the more-options panel; silent errors that match
            // neither code get no positive button.
            builder.setPositiveButton(StringResources.dt_login_other_type, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1407679487")) {
                        ipChange.ipc$dispatch(
                            "1407679487",
                            new Object[] {this, dialog, Integer.valueOf(which)}
                        );
                        return;
                    }
                    showMoreFactor(false);
                }
            });
        }
        // The state may carry no factor model; then factorCode stays null and cannot match the
        // biometric code.
        String factorCode = null;
        if (state != null && state.getFactorModel() != null) {
            factorCode = state.getFactorModel().factorCode;
        }
        // For the account-login code the dialog has no negative button and cannot be dismissed by
        // back or outside touch, so the positive button is the only way out.
        if (TextUtils.equals(errorCode, "283960135")) {
            builder.setCancelable(false);
        } else if (TextUtils.equals(factorCode, LoginFactor.nativeBiometric.code())) {
            // A failed native biometric login gets a retry that repeats onFactorClick with the
            // same factor, which passes the privacy gate again.
            builder.setNegativeButton(StringResources.dt_common_retry, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1818674581")) {
                        ipChange.ipc$dispatch(
                            "1818674581",
                            new Object[] {this, dialog, Integer.valueOf(which)}
                        );
                        return;
                    }
                    onFactorClick(state.getFactorModel());
                }
            });
        } else {
            builder.setNegativeButton(StringResources.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-505353258")) {
                        ipChange.ipc$dispatch(
                            "-505353258",
                            new Object[] {this, dialog, Integer.valueOf(which)}
                        );
                        return;
                    }
                    // do nothing
                }
            });
        }
        // builder.show() returns the shown dialog, which is kept so back press and the next retry
        // can dismiss it.
        loginDialog = builder.show();
    }

    /**
     * Shows a modal dialog for a reused account with two buttons: register a new account, or open
     * the old account's history page. It is an alert or a bottom sheet depending on the device
     * configuration.
     */
    @Override
    public void showHistoryAccountDialog(@NonNull final FactorObject historyAccount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1889710195")) {
            ipChange.ipc$dispatch(
                "-1889710195",
                new Object[] {this, historyAccount}
            );
            return;
        }
        // The message template is filled with the register button's label, so the text names the
        // same action as the button.
        new ModalDialogBuilder().setFragmentManager(activity.getSupportFragmentManager())
            .setTitle(ResourceUtils.getActivityString(activity, StringResources.dt_login_recycle_number_alert_title))
            .setMessage(String.format(ResourceUtils.getActivityString(activity, StringResources.dt_login_recycle_number_alert_tips),
                ResourceUtils.getActivityString(activity, StringResources.dt_login_recycle_number_register)
            )).setButtons(new ArrayList<>(Arrays.asList(
            new DialogButton(
                ResourceUtils.getActivityString(activity, StringResources.dt_login_recycle_number_register),
                1,
                this::onHistoryRegisterClick
            ),
            new DialogButton(
                ResourceUtils.getActivityString(activity, StringResources.dt_login_recycle_number_show_history),
                0,
                v -> onHistoryShowClick(historyAccount, v)
            )
        ))).setButtonOrientation(3)
            .setCancelable(true)
            .setDialogType(DeviceStatusConfig.useAlertDialog(null) ? ModalDialogBuilder.DialogType.ALERT : ModalDialogBuilder.DialogType.BOTTOM_SHEET)
            .show();
    }

    /**
     * Opens the account's history page in the web view that does not require login, passing the
     * page address under the "url" key.
     */
    private void onHistoryShowClick(FactorObject historyAccount, View v) {
        Logger.info(LOG_TAG, "onClick HistoryAccountDialog show history");
        Bundle arguments = new Bundle();
        arguments.putString("url", historyAccount.historyUrl);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(activity, arguments);
    }

    /**
     * Uses a separate source tag so registration started from this dialog can be told apart from
     * the bottom register entry.
     */
    private void onHistoryRegisterClick(View v) {
        controller.nav2Register("new_user_history_account_dialog");
    }

    /**
     * Returns before initView has bound bottomArea. An empty or null list hides the guide and
     * restores the normal bottom elevation.
     */
    @Override
    public void onRecommendGuide(List<LoginRecommendGuideSceneDetailData> items) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-58394704")) {
            ipChange.ipc$dispatch(
                "-58394704",
                new Object[] {this, items}
            );
            return;
        }
        if (bottomArea == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(items)) {
            // Records that the guide was shown and tracks the display before the layout changes.
            UserUtils.setRecommendGuideShown(true);
            SpmTracker.getInstance().ctrlClicked("show_login_recommend_guide");

            // The flag is set before updateRecommendLayout, which reads it; data is bound and the
            // slide-in animation started after that.
            recommendShown = true;
            updateRecommendLayout();
            recommendSwitcher.setData(items);
            animateRecommendGuide();
        } else {
            recommendShown = false;
            updateRecommendLayout();
        }
    }

    /**
     * The guide is shown only when it has data, the keyboard is closed and the layout is a phone
     * layout. The 30dp elevation moves to bottomArea while the guide shows and back to the bottom
     * container otherwise.
     */
    public final void updateRecommendLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1941727709")) {
            ipChange.ipc$dispatch(
                "-1941727709",
                new Object[] {this}
            );
            return;
        }
        if (recommendShown && !keyboardVisible && ToastUtils.isPhoneLayout()) {
            adjustRecommendWidth();
            bottomArea.setBackground(ResourceUtils.getActivityDrawable(activity, DrawableResources.bg_corner_16_login_recommend_top));
            bottomArea.setElevation(ToastUtils.dp2px(activity, 30));
            getBottomLayout().setElevation(0);
            ViewUtils.setViewVisible(recommendSwitcher, View.VISIBLE);
            recommendSwitcher.startAutoSwitch();
        } else {
            bottomArea.setBackground(null);
            bottomArea.setElevation(0);
            getBottomLayout().setElevation(ToastUtils.dp2px(activity, 30));
            ViewUtils.setViewVisible(recommendSwitcher, View.GONE);
            recommendSwitcher.stopAutoSwitch();
        }
    }

    /**
     * Single place that returns the bottom container, used for both animation and elevation.
     */
    public View getBottomLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1188413272")) {
            return (View) ipChange.ipc$dispatch(
                "-1188413272",
                new Object[] {this}
            );
        }
        return bottomContainer;
    }

    /**
     * Slides the bottom container down by animating its top margin from 0 to 46dp over 300 ms with
     * acceleration, making room for the guide above it. The layout params must be
     * MarginLayoutParams or the cast fails.
     */
    public void animateRecommendGuide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "145212905")) {
            ipChange.ipc$dispatch(
                "145212905",
                new Object[] {this}
            );
            return;
        }
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams)getBottomLayout().getLayoutParams();
        int height = ToastUtils.dp2px(activity, 46);
        // The margin is reset to 0 first, so a repeated call restarts from the top instead of
        // adding to the previous offset.
        bottomParams.topMargin = 0;
        getBottomLayout().setLayoutParams(bottomParams);
        ValueAnimator anim = ValueAnimator.ofInt(0, height);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addUpdateListener(animation -> onRecommendMarginAnimated(bottomParams, animation));
        anim.start();
    }

    /**
     * Writes each animated value into the same params object and requests layout; the params are
     * not set again, so mutating the live object is what moves the view.
     */
    private void onRecommendMarginAnimated(ViewGroup.MarginLayoutParams bottomParams, ValueAnimator animation) {
        bottomParams.topMargin = (int)animation.getAnimatedValue();
        getBottomLayout().requestLayout();
    }

    /**
     * Caps the guide at 480dp and centres it at the top. For example, if dp2px gives 1440 px at
     * density 3, a 1600 px wide screen gets 1440 px and a 1080 px one gets MATCH_PARENT.
     */
    public void adjustRecommendWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2114319335")) {
            ipChange.ipc$dispatch(
                "2114319335",
                new Object[] {this}
            );
            return;
        }
        ViewGroup.LayoutParams params = recommendSwitcher.getLayoutParams();
        // Params of another type are replaced by new frame params, so the gravity cast below
        // always succeeds.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        int minWidth = ToastUtils.dp2px(activity, 480);
        if (ToastUtils.getScreenWidth(activity) > minWidth) {
            params.width = minWidth;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ((FrameLayout.LayoutParams)params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        recommendSwitcher.setLayoutParams(params);
    }

    /**
     * Applies the same 480dp cap to the bottom content, bottom-centred, and in the logo styles
     * reuses that params object for the logo views.
     */
    @Override
    public void resetBottomWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2069838706")) {
            ipChange.ipc$dispatch(
                "2069838706",
                new Object[] {this}
            );
            return;
        }
        ViewGroup.LayoutParams params = bottomContent.getLayoutParams();
        if (!(params instanceof FrameLayout.LayoutParams)) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        int maxWidth = ToastUtils.dp2px(activity, 480);
        if (ToastUtils.getScreenWidth(activity) > maxWidth) {
            params.width = maxWidth;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ((FrameLayout.LayoutParams)params).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bottomContent.setLayoutParams(params);
        // The very same params instance is set on the content and on the logo views, so later
        // changes to it apply to all of them.
        if (LoginFeatureSwitch.isNewLogoStyle()) {
            logoLottie.setLayoutParams(params);
            defaultLogo.setLayoutParams(params);
        }
        if (LoginFeatureSwitch.isGlobalLogoStyle()) {
            if (LoginFeatureSwitch.isLottieBackgroundEnabled()) {
                defaultLogo.setLayoutParams(params);
                // With a Lottie background in the global style, wide screens get 108dp side
                // padding on the logo and narrower ones 54dp; both keep 20dp at the bottom.
                if (ToastUtils.getScreenWidth(activity) > maxWidth) {
                    defaultLogo.setPadding(ToastUtils.dp2px(activity, 108), 0, ToastUtils.dp2px(activity, 108), ToastUtils.dp2px(activity, 20));
                } else {
                    defaultLogo.setPadding(ToastUtils.dp2px(activity, 54), 0, ToastUtils.dp2px(activity, 54), ToastUtils.dp2px(activity, 20));
                }
            } else {
                defaultLogo.setLayoutParams(params);
            }
        }
        // Screen width can also change whether the scan entry shows, so it is recomputed here,
        // followed by the recommend width when the guide is active.
        updateScanLoginEntry();
        if (recommendShown) {
            adjustRecommendWidth();
        }
    }

    /**
     * Mirror of pauseLottieAnim, also limited to the new and global logo styles.
     */
    public final void resumeLottieAnim() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1104656962")) {
            ipChange.ipc$dispatch(
                "-1104656962",
                new Object[] {this}
            );
            return;
        }
        if (!(LoginFeatureSwitch.isNewLogoStyle() || LoginFeatureSwitch.isGlobalLogoStyle())) {
            return;
        }
        if (logoLottie != null) {
            logoLottie.resumeAnimation();
        }
        if (backgroundLottie != null) {
            backgroundLottie.resumeAnimation();
        }
    }

    /**
     * Leaving only-login mode rebuilds all bottom entries from the controller's current state.
     * Entering it hides every bottom entry except the login-by-account link, which switches to
     * account login.
     */
    public final void switchLoginMode(boolean isOnlyLoginMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-371175155")) {
            ipChange.ipc$dispatch(
                "-371175155",
                new Object[] {this, Boolean.valueOf(isOnlyLoginMode)}
            );
            return;
        }
        if (!isOnlyLoginMode) {
            initBottomEntries();
            ViewUtils.setVisibilityAll(View.GONE, loginByAccountText);
        } else {
            ViewUtils.setVisibilityAll(View.GONE, scanLoginText, dividerTop,
                videoConfView, dividerVideo, registerView, dividerRegister,
                moreText, switchAccountTypeText);

            ViewUtils.setVisibilityAll(View.VISIBLE, loginByAccountText);

            loginByAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "896087895")) {
                        ipChange.ipc$dispatch(
                            "896087895",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    phoneAuthDelegate.switchToAccountLogin();
                }
            });
        }
    }

    /**
     * Asks a remote switch whether the attendance entry is allowed, saves the answer under the
     * same key, and shows or hides the bottom buttons to match. Errors and progress are ignored,
     * so on failure the buttons keep their current state.
     */
    public void loadAttendanceSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "855831146")) {
            ipChange.ipc$dispatch(
                "855831146",
                new Object[] {this}
            );
            return;
        }
        NoLoginSwitchService.getInstance().querySwitch("enable_attendance_bind_android", new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-618500280")) {
                    ipChange.ipc$dispatch(
                        "-618500280",
                        new Object[] {this, data}
                    );
                    return;
                }
                PrefUtils2.putBoolean("enable_attendance_bind_android", data);
                showBottomButtons(data);
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1945966017")) {
                    ipChange.ipc$dispatch(
                        "-1945966017",
                        new Object[] {this, errorCode, errorMsg}
                    );
                    return;
                }
            }

            @Override
            public void onProgress(Object object, int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-560260572")) {
                    ipChange.ipc$dispatch(
                        "-560260572",
                        new Object[] {this, object, Integer.valueOf(progress)}
                    );
                    return;
                }
            }
        });
    }

    /**
     * Binds every view and sets up the logo style, inputs, privacy, bottom entries, widths,
     * language entry, area code guide and phone-auth delegate in that order, then starts the
     * attendance query. The presenter must already be set, since the privacy and record steps read
     * it.
     */
    @Override
    public void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1410068873")) {
            ipChange.ipc$dispatch(
                "1410068873",
                new Object[] {this}
            );
            return;
        }
        rootView = activity.findViewById(IdResources.root_view);
        logoLottie = activity.findViewById(IdResources.logo_anim);
        backgroundLottie = activity.findViewById(IdResources.login_lottie_background);
        gradientView = activity.findViewById(IdResources.login_gradient_view);
        defaultLogo = activity.findViewById(IdResources.iv_default_logo);

        // Three logo styles: the new style uses an animated Lottie logo with a static fallback,
        // the global style uses a static logo and can add a Lottie background, and the default
        // style shows only the static logo.
        if (LoginFeatureSwitch.isNewLogoStyle()) {
            defaultLogo.setPadding(ToastUtils.dp2px(activity, 100), 0, ToastUtils.dp2px(activity, 100), ToastUtils.dp2px(activity, 20));
            defaultLogo.setImageResource(DrawableResources.ic_login_top_new);

            // The logo animation loops forever; onResume and onPause resume and pause it.
            logoLottie.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            // A remote Lottie JSON is chosen by dark mode, and the address also serves as its
            // cache key. With a background enabled the logo gets 80dp top padding and the
            // background animation is loaded too.
            if (LoginFeatureSwitch.isLottieBackgroundEnabled()) {
                String lottieUrl;
                if (!ThemeHelper.isDarkMode()) {
                    lottieUrl = "https://g.alicdn.com/ani-assets/0bb94c91f40ee042f3183dd732ea527f/0.0.1/lottie.json";
                } else {
                    lottieUrl = "https://g.alicdn.com/ani-assets/b1e672a002b6a83e9e683004019190cf/0.0.1/lottie.json";
                }
                logoLottie.setAnimationFromUrl(lottieUrl, lottieUrl);

                logoLottie.setPadding(0, ToastUtils.dp2px(activity, 80), 0, 0);

                loadLottieBackground();
            } else {
                String lottieUrl;
                if (!ThemeHelper.isDarkMode()) {
                    lottieUrl = "https://g.alicdn.com/ani-assets/4e3fc1b87d3c4ab281e7b8df7349c38f/0.0.1/lottie.json";
                } else {
                    lottieUrl = "https://g.alicdn.com/ani-assets/9736d5b46964e9ec476d6d6ab5d4a344/0.0.1/lottie.json";
                }
                logoLottie.setAnimationFromUrl(lottieUrl, lottieUrl);
            }

            // Marks the start of the logo load so that one of the two listeners below reports
            // success or failure.
            ZeroUsability.reportStart("Login", "login_anim_load");

            // The gradient view is shown only when there is no Lottie background.
            if (LoginFeatureSwitch.isLottieBackgroundEnabled()) {
                ViewUtils.setVisibilityAll(View.GONE, gradientView);
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, gradientView);
            }
            // On load failure the static logo replaces the animated one.
            logoLottie.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1145073632")) {
                        ipChange.ipc$dispatch(
                            "1145073632",
                            new Object[] {this, result}
                        );
                        return;
                    }
                    Logger.info(LOG_TAG, "lottie load failed");
                    ZeroUsability.reportFail("Login", "login_anim_load", "10001", "");
                    ViewUtils.setVisibilityAll(View.VISIBLE, defaultLogo);
                    ViewUtils.setVisibilityAll(View.GONE, logoLottie);
                }
            });
            // On success the animated logo replaces the static one; until either listener fires,
            // the visibility set by the layout applies.
            logoLottie.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1314626873")) {
                        ipChange.ipc$dispatch(
                            "-1314626873",
                            new Object[] {this, composition}
                        );
                        return;
                    }
                    Logger.info(LOG_TAG, "lottie load success");
                    ZeroUsability.reportSuccess("Login", "login_anim_load");
                    ViewUtils.setVisibilityAll(View.VISIBLE, logoLottie);
                    ViewUtils.setVisibilityAll(View.GONE, defaultLogo);
                }
            });

            rootView.setBackgroundColor(ResourceUtils.getActivityColor(activity, ColorResources.login_home_page_background_color));
        } else if (LoginFeatureSwitch.isGlobalLogoStyle()) {
            // The global style never shows the Lottie logo; with a Lottie background the static
            // logo sits over the loaded background and the gradient is hidden.
            rootView.setBackgroundColor(ResourceUtils.getActivityColor(activity, ColorResources.login_home_page_background_color));
            if (LoginFeatureSwitch.isLottieBackgroundEnabled()) {
                ViewUtils.setVisibilityAll(View.VISIBLE, defaultLogo);
                ViewUtils.setVisibilityAll(View.GONE, gradientView);
                loadLottieBackground();
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, defaultLogo, gradientView);
            }
            ViewUtils.setVisibilityAll(View.GONE, logoLottie);

            defaultLogo.setPadding(ToastUtils.dp2px(activity, 54), 0, ToastUtils.dp2px(activity, 54), ToastUtils.dp2px(activity, 20));
            defaultLogo.setImageResource(DrawableResources.icon_login_top_global);
        } else {
            // Default style: no padding, a plain foreground colour, and only the static logo
            // visible.
            defaultLogo.setPadding(0, 0, 0, 0);
            rootView.setBackgroundColor(ResourceUtils.getActivityColor(activity, ColorResources.ui_common_fg_z1_color));
            ViewUtils.setVisibilityAll(View.VISIBLE, defaultLogo);
            ViewUtils.setVisibilityAll(View.GONE, logoLottie, gradientView);

            // A configured custom top image on a non-tablet screen narrower than 480dp is
            // centre-cropped to full width; the layout change applies only when the view already
            // has frame params.
            if (ConfigManager.getBoolean(StringResources.exclusive_app_custom_ic_login_top, false)
                    && !ToastUtils.isTabletDevice() && LoginFeatureSwitch.isCustomLogoEnabled()) {
                int minWidth = ToastUtils.dp2px(activity, 480);
                if (ToastUtils.getScreenWidth(activity) < minWidth) {
                    defaultLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewGroup.LayoutParams params = defaultLogo.getLayoutParams();
                    if (params instanceof FrameLayout.LayoutParams) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        ((FrameLayout.LayoutParams)params).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        defaultLogo.setLayoutParams(params);
                    }
                }
            }
        }

        // Bottom area, container and content are bound before resetBottomWidth and the recommend
        // logic use them.
        bottomArea = activity.findViewById(IdResources.fl_bottom_area);

        bottomContainer = activity.findViewById(IdResources.ll_bottom);
        bottomContent = activity.findViewById(IdResources.ll_bottom_content);
        placeholderView = activity.findViewById(IdResources.bg_placeholder);
        recommendSwitcher = activity.findViewById(IdResources.login_recomment_guide_switcher);

        mobileInputLayout = activity.findViewById(IdResources.ll_input_mobile);
        userTitleTips = activity.findViewById(IdResources.tv_user_title_tips);
        userTitleTips.setVisibility(View.GONE);

        areaCodeText = activity.findViewById(IdResources.tv_area_code);
        arrowView = activity.findViewById(IdResources.icon_arrow);

        phoneInput = activity.findViewById(IdResources.et_phone_input);
        phoneInput.setHint(StringResources.dt_login_phone_placeholder);

        // With the switch on, the phone input is linked to the area code label.
        if (LoginFeatureSwitch.isAreaCodeBindEnabled()) {
            phoneInput.bindAreaCodeView(areaCodeText);
        }

        historyUserView = activity.findViewById(IdResources.ll_history_user);
        avatarView = activity.findViewById(IdResources.iv_avatar);
        mobileText = activity.findViewById(IdResources.tv_mobile);
        recentAccountText = activity.findViewById(IdResources.tv_recent_account);
        editIcon = activity.findViewById(IdResources.ic_edit);
        nextButton = activity.findViewById(IdResources.ll_next);
        loadingView = activity.findViewById(IdResources.view_loading);
        fingerprintIcon = activity.findViewById(IdResources.ic_fingerprint);
        nextText = activity.findViewById(IdResources.tv_next);
        emailInputLayout = activity.findViewById(IdResources.ll_input_email);
        View userEmailTitleTips = activity.findViewById(IdResources.tv_user_email_title_tips);
        userEmailTitleTips.setVisibility(View.GONE);
        emailInput = activity.findViewById(IdResources.et_email_input);
        emailInput.setHint(StringResources.dt_login_mail_placeholder);

        videoConfView = activity.findViewById(IdResources.tv_add_conf);
        scanLoginText = activity.findViewById(IdResources.tv_scan_login);
        registerView = activity.findViewById(IdResources.tv_register);
        exclusiveView = activity.findViewById(IdResources.tv_exclusive);
        moreText = activity.findViewById(IdResources.tv_more);
        switchAccountTypeText = activity.findViewById(IdResources.tv_switch_account_type);
        loginByAccountText = activity.findViewById(IdResources.tv_login_by_account);
        dividerTop = activity.findViewById(IdResources.divider0);
        dividerVideo = activity.findViewById(IdResources.divider1);
        dividerRegister = activity.findViewById(IdResources.divider2);
        otherEntryLayout = activity.findViewById(IdResources.ll_other_entry);
        otherEntryContainer = activity.findViewById(IdResources.other_entry_container);

        // In eager mode the language views are bound here; in lazy mode initLanguageEntry binds
        // them later, only when not in only-login mode.
        if (showLanguageEntry && !LoginFeatureSwitch.isLanguageEntryLazy()) {
            languageLayout = activity.findViewById(IdResources.display_language);
            ViewUtils.setViewVisible(languageLayout, View.VISIBLE);
            currentLanguageText = activity.findViewById(IdResources.current_language);
            languageMap = StringUtils.parseLanguageMap(OrgPermissionUtils.getLanguageConfig());
        }

        // Privacy views come first because later steps, such as the record reset at the end of
        // initInputWatchers, call updatePrivacyLinks, which uses the two link items.
        initPrivacyViews();

        initInputWatchers();
        initBottomEntries();
        resetBottomWidth();
        initBackButton();

        // The entry is initialised only when the switch was on at construction time.
        if (showLanguageEntry) {
            initLanguageEntry();
        }

        showAreaCodeGuide();

        if (LoginFeatureSwitch.isGlobalLoginMode() || LoginFeatureSwitch.isNewGlobalLoginMode()) {
            showAreaCodeGuide();
        }

        // With the bottom-buttons switch, the new button bar replaces the classic entry row
        // immediately; otherwise the attendance answer may add it later.
        if (LoginFeatureSwitch.isBottomButtonsEnabled()) {
            showBottomButtons(true);
        }

        // The delegate receives the area code guide callback, presenter, controller, entry
        // container, the only-login callback and the bottom container; its last callback discards
        // the Boolean it gets.
        phoneAuthDelegate.setup(this::onAreaCodeGuideChanged, presenter, controller, otherEntryContainer,
                this::onOnlyLoginChanged, (ViewGroup) activity.findViewById(IdResources.ll_bottom), LoginViewManager::ignoreBooleanEvent);

        loadAttendanceSwitch();
    }

    /**
     * Accepts a Boolean event and returns null in place of Unit.
     */
    public static Unit ignoreBooleanEvent(Boolean event) {
        return null;
    }

    /**
     * Prepares, but does not show, the area code tip popup anchored to the area code label. Once
     * the preference records that the tip was shown, no popup is created, so areaCodePopup stays
     * null.
     */
    public final void showAreaCodeGuide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-972376216")) {
            ipChange.ipc$dispatch(
                "-972376216",
                new Object[] {this}
            );
            return;
        }
        if (PrefUtils2.getBoolean("pref_key_has_shown_area_code_guide", false)) {
            return;
        }
        ((DtPopupWindowWithArrow) (areaCodePopup = new DtPopupWindowWithArrow(activity) {
            @Override
            public View onCreateContentView(ViewGroup container) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "2032062653")) {
                    return (View) ipChange2.ipc$dispatch(
                        "2032062653",
                        new Object[] {this, container}
                    );
                }
                // Content view of the bubble, inflated from the guide layout without a parent.
                return LayoutInflater.from(activity).inflate(LayoutResources.area_code_guide_tips_layout, null);
            }
        })
            .setBubbleColor(ResourceUtils.getActivityColor(activity, ColorResources.ui_common_tips_bg_color))
            .setArrowGravity(2)
            .setMaskColor(ResourceUtils.getActivityColor(activity, ColorResources.transparent))
            .setVerticalOffset(ToastUtils.dp2px(activity, -5.0F)))
            .setAnchorView(areaCodeText);
    }

    /**
     * Runs 10 seconds after the tip appears, so it first checks that the activity is still alive.
     */
    private void dismissAreaCodePopup() {
        if (!ToastUtils.isActivityAlive(activity)) {
            return;
        }
        if (areaCodePopup != null) {
            areaCodePopup.dismissPopup();
        }
    }

    /**
     * Uses the activity's loading dialog; dismissLoading closes the same dialog.
     */
    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1758385939")) {
            ipChange.ipc$dispatch(
                "-1758385939",
                new Object[] {this}
            );
            return;
        }
        activity.showLoadingDialog();
    }

    /**
     * Loads a looping Lottie background chosen by dark mode; the view stays as laid out until the
     * composition loads, and is hidden if loading fails.
     */
    public void loadLottieBackground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1818476790")) {
            ipChange.ipc$dispatch(
                "-1818476790",
                new Object[] {this}
            );
            return;
        }
        if (backgroundLottie == null) {
            return;
        }

        final String lottieUrl;
        if (!ThemeHelper.isDarkMode()) {
            lottieUrl = "https://g.alicdn.com/ani-assets/17d25a421c327e6e4af7d35f9b2788d3/0.0.1/lottie.json";
        } else {
            lottieUrl = "https://g.alicdn.com/ani-assets/0dd5b5b92ed8ee02cd36fdf277a1dde1/0.0.1/lottie.json";
        }
        backgroundLottie.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        backgroundLottie.setAnimationFromUrl(lottieUrl, lottieUrl);

        // The listeners are attached only when the background switch is on; both callers reach
        // this method only when that switch is on.
        if (LoginFeatureSwitch.isLottieBackgroundEnabled()) {
            if (backgroundLottie != null) {
                backgroundLottie.setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable result) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-542937372")) {
                            ipChange.ipc$dispatch(
                                "-542937372",
                                new Object[] {this, result}
                            );
                            return;
                        }
                        ViewUtils.setVisibilityAll(View.GONE, backgroundLottie);
                    }
                });
                backgroundLottie.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "43917635")) {
                            ipChange.ipc$dispatch(
                                "43917635",
                                new Object[] {this, composition}
                            );
                            return;
                        }
                        ViewUtils.setVisibilityAll(View.VISIBLE, backgroundLottie);
                    }
                });
            }
        }
    }

    /**
     * True for any non-mobile account, or for a mobile with a code other than "+86". For example:
     * email gives true, "+852" mobile gives true, "+86" mobile gives false.
     */
    public boolean isOverseasAccount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1202159861")) {
            return (boolean) ipChange.ipc$dispatch(
                "1202159861",
                new Object[] {this}
            );
        }
        return (presenter.getCurrentAccountType() != AccountTypeUtil.AccountType.TYPE_MOBILE) ||
                (!TextUtils.equals(presenter.getCurrentStateCode(), "+86"));
    }

    /**
     * In lazy mode the language views are bound here, unless only-login mode is on, where the
     * entry is skipped entirely.
     */
    public final void initLanguageEntry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1078846959")) {
            ipChange.ipc$dispatch(
                "-1078846959",
                new Object[] {this}
            );
            return;
        }
        if (controller.isOnlyLogin() && LoginFeatureSwitch.isLanguageEntryLazy()) {
            return;
        }
        if (LoginFeatureSwitch.isLanguageEntryLazy()) {
            languageLayout = activity.findViewById(IdResources.display_language);
            ViewUtils.setViewVisible(languageLayout, View.VISIBLE);
            currentLanguageText = activity.findViewById(IdResources.current_language);
            languageMap = StringUtils.parseLanguageMap(OrgPermissionUtils.getLanguageConfig());
        }
        // With no language chosen, a generic multi-language label is shown; otherwise the mapped
        // display name for the current code is shown.
        if (TextUtils.isEmpty(OrgPermissionUtils.getCurrentLanguage())) {
            currentLanguageText.setText(StringResources.dt_multiple_language_login);
        } else {
            currentLanguageText.setText(languageMap.get(OrgPermissionUtils.getCurrentLanguage()));
        }
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1625343354")) {
                    ipChange.ipc$dispatch(
                        "1625343354",
                        new Object[] {this, v}
                    );
                    return;
                }
                PageNavigator.openLanguageSetting(activity);
            }
        });
    }

    /**
     * Creates the two agreement link items with type values 2 and 1 and hands them to the privacy
     * helper with the protocol text, checkbox and container, then sets their initial visibility.
     */
    public final void initPrivacyViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-436556529")) {
            ipChange.ipc$dispatch(
                "-436556529",
                new Object[] {this}
            );
            return;
        }
        privacyServiceLink = new AgreementLinks.LinkItem(2, ResourceUtils.getString(StringResources.dt_privacy_service_link_lite));
        privacyPolicyLink = new AgreementLinks.LinkItem(1, ResourceUtils.getString(StringResources.dt_privacy_policy_link_lite));
        privacyHelper = new PrivacyCheckHelper(activity.findViewById(IdResources.tv_protocol),
                activity.findViewById(IdResources.cb_privacy),
                activity.findViewById(IdResources.rl_privacy_container),
                new AgreementLinks.LinkItem[]{privacyServiceLink, privacyPolicyLink});
        updatePrivacyLinks();
    }

    /**
     * Exactly the inverse of isOverseasAccount: a "+86" mobile hides both links and every other
     * case shows both. Each link is null-checked because this also runs before initPrivacyViews
     * creates them.
     */
    public final void updatePrivacyLinks() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-338113081")) {
            ipChange.ipc$dispatch(
                "-338113081",
                new Object[] {this}
            );
            return;
        }
        if (presenter.getCurrentAccountType() == AccountTypeUtil.AccountType.TYPE_MOBILE &&
                TextUtils.equals(presenter.getCurrentStateCode(), "+86")) {
            if (privacyServiceLink != null) {
                privacyServiceLink.setVisible(false);
            }
            if (privacyPolicyLink != null) {
                privacyPolicyLink.setVisible(false);
            }
        } else {
            if (privacyServiceLink != null) {
                privacyServiceLink.setVisible(true);
            }
            if (privacyPolicyLink != null) {
                privacyPolicyLink.setVisible(true);
            }
        }
    }

    /**
     * Tapping the placeholder, which is visible only while the keyboard is open, acts like a back
     * press.
     */
    public final void initBackButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1184132642")) {
            ipChange.ipc$dispatch(
                "1184132642",
                new Object[] {this}
            );
            return;
        }
        if (placeholderView != null) {
            placeholderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-659520101")) {
                        ipChange.ipc$dispatch(
                            "-659520101",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    handleBackPressed();
                }
            });
        }
    }

    /**
     * Shows the area code tip at most once. It needs the guide flag, a global login mode, the
     * preference unset, no phone-auth panel on screen, a prepared popup that is not yet showing,
     * and a visible mobile input.
     */
    public final void showAreaCodeTips() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1769986063")) {
            ipChange.ipc$dispatch(
                "1769986063",
                new Object[] {this}
            );
            return;
        }
        if (!areaCodeGuideEnabled) {
            return;
        }
        if (!(LoginFeatureSwitch.isNewGlobalLoginMode() || LoginFeatureSwitch.isGlobalLoginMode())) {
            return;
        }
        if (PrefUtils2.getBoolean("pref_key_has_shown_area_code_guide", false)) {
            return;
        }
        if (phoneAuthDelegate.isAuthPanelShowing()) {
            return;
        }
        // Any exception while showing the popup is logged and dropped, so a failed tip never
        // breaks input switching.
        try {
            if (areaCodePopup != null && !areaCodePopup.isPopupShowing() && mobileInputLayout.getVisibility() == View.VISIBLE) {
                areaCodePopup.showPopup();
                areaCodeTipsShown = true;

                PrefUtils2.putBoolean("pref_key_has_shown_area_code_guide", true);
                // The preference is written as soon as the tip shows, and the tip closes itself
                // after 10 seconds.
                MainThreadHandler.getHandler().postDelayed(this::dismissAreaCodePopup, 10000L);
            }
        } catch (Exception e) {
            Logger.info(LOG_TAG, "showAreaCodeTips Exception: " + e);
        }
    }

    /**
     * Wires the area code picker, the two text watchers, the keyboard checker, the remembered-row
     * and next-button clicks and the more-options panel, then fills the view from the cached login
     * record.
     */
    public final void initInputWatchers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-222409014")) {
            ipChange.ipc$dispatch(
                "-222409014",
                new Object[] {this}
            );
            return;
        }
        // The label and the arrow share one listener that opens the area code chooser.
        View.OnClickListener chooseDistrictCodeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1489962088")) {
                    ipChange.ipc$dispatch(
                        "-1489962088",
                        new Object[] {this, v}
                    );
                    return;
                }
                Logger.info(LOG_TAG, "choose districtCode");
                Intent intent = new Intent();
                intent.setClass(activity, ChooseDistrictCodeActivity.class);
                activity.startActivity(intent);
            }
        };
        areaCodeText.setOnClickListener(chooseDistrictCodeClickListener);
        arrowView.setOnClickListener(chooseDistrictCodeClickListener);

        // The code views are visible by default only when the switch or a global mode asks for it;
        // otherwise later code such as setAreaCodeView decides.
        if (LoginFeatureSwitch.isAreaCodeVisible() || LoginFeatureSwitch.isGlobalLoginMode() || LoginFeatureSwitch.isNewGlobalLoginMode()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, areaCodeText, arrowView);
        }

        // "+86" is the starting code before any record or chooser result replaces it.
        areaCodeText.setText("+86");
        localeHelper.bindView(areaCodeText);

        localeHelper.setFollowSystem(false);

        phoneInput.setClearDrawable(ViewUtils.getClearDrawable());
        // Phone input type gives a numeric keypad.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1579865219")) {
                    ipChange.ipc$dispatch(
                        "1579865219",
                        new Object[] {this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}
                    );
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1277082973")) {
                    ipChange.ipc$dispatch(
                        "-1277082973",
                        new Object[] {this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}
                    );
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2003615680")) {
                    ipChange.ipc$dispatch(
                        "2003615680",
                        new Object[] {this, s}
                    );
                    return;
                }
                // Each edit marks the presenter as edited and stores the label's code with the
                // trimmed number, so the remembered masked value is no longer preferred.
                if (presenter == null) {
                    return;
                }
                presenter.setEdited();
                presenter.setCurrentMobile(areaCodeText.getText().toString(), phoneInput.getTrimText());

                changeBtnStateNext();
            }
        });

        emailInput.setClearDrawable(ViewUtils.getClearDrawable());
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1339325090")) {
                    ipChange.ipc$dispatch(
                        "1339325090",
                        new Object[] {this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}
                    );
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1834537026")) {
                    ipChange.ipc$dispatch(
                        "1834537026",
                        new Object[] {this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}
                    );
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "302875201")) {
                    ipChange.ipc$dispatch(
                        "302875201",
                        new Object[] {this, s}
                    );
                    return;
                }
                if (presenter == null) {
                    return;
                }
                // Same flow for email: mark edited, store the trimmed text, refresh the button.
                presenter.setEdited();
                presenter.setCurrentEmail(emailInput.getText().toString().trim());

                changeBtnStateNext();
            }
        });
        // The checker watches both inputs; this class receives its visibility changes through
        // onKeyboardStateChanged.
        keyboardChecker = new KeyboardCheckerV2(activity, rootView, phoneInput, emailInput);
        keyboardChecker.setKeyboardStateChangeListener(this);

        // Tapping the remembered row turns it back into an editable input.
        historyUserView.setOnClickListener(this::onAccountChangeClick);

        // The next button closes the tip and the keyboard, refreshes the shown account from the
        // non-cached record, then queries factors directly or after privacy consent.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1069660981")) {
                    ipChange.ipc$dispatch(
                        "1069660981",
                        new Object[] {this, v}
                    );
                    return;
                }
                if (presenter == null) {
                    return;
                }
                if (areaCodePopup != null) {
                    areaCodePopup.dismissPopup();
                }
                Logger.info(LOG_TAG, "user click next:" + presenter.getCurrentAccountId());
                keyboardChecker.hideKeyboard();

                onKeyboardStateChanged(false);
                resetAccountViewWithLoginRecord(false);

                // Without consent, the privacy panel is shown and the factor query runs only after
                // the user confirms; cancel just logs and leaves the screen as it is.
                if (privacyHelper.isUnchecked()) {
                    Logger.info(LOG_TAG, "user not check privacy");
                    if (privacyPanel == null) {
                        privacyPanel = new PrivacyPanel(activity, rootView);
                    }

                    if (LoginFeatureSwitch.isPrivacyOverseaEnabled()) {
                        boolean isOverseasAccount = isOverseasAccount();
                        privacyPanel.setNeedPolicy(isOverseasAccount);
                    }

                    privacyPanel.setConfirmListener(new PrivacyPanel.PrivacyConfirmListener() {
                        @Override
                        public void onPrivacyConfirm() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "908959840")) {
                                ipChange.ipc$dispatch(
                                    "908959840",
                                    new Object[] {this}
                                );
                                return;
                            }
                            Logger.info(LOG_TAG, "user privacy check");
                            setPrivacyCheck(true);
                            if (presenter == null) {
                                return;
                            }
                            checkRealmAndQueryFactors();
                        }

                        @Override
                        public void onPrivacyCancel() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "894311856")) {
                                ipChange.ipc$dispatch(
                                    "894311856",
                                    new Object[] {this}
                                );
                                return;
                            }
                            Logger.info(LOG_TAG, "user privacy cancel");
                        }
                    });
                    privacyPanel.show();
                } else {
                    checkRealmAndQueryFactors();
                }
            }
        });

        // Created eagerly here; showMoreFactor only creates another one if this is somehow null.
        factorMorePanel = new LoginFactorMorePanel(activity, rootView);
        factorMorePanel.setClickListener(this);

        // The global mode restores both mobile and email records; other modes restore mobile
        // records only.
        if (LoginFeatureSwitch.isGlobalLoginMode()) {
            resetAccountViewWithLoginRecord(true);
        } else {
            resetMobileViewWithLoginRecord(true);
        }
    }

    /**
     * Marks the start of login tracking, clears the tablet flag and builds the account parameters.
     * Exclusive apps run the prepare extension node before the factor query; other apps query
     * right away.
     */
    @Override
    public void checkRealmAndQueryFactors() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-861639712")) {
            ipChange.ipc$dispatch(
                "-861639712",
                new Object[] {this}
            );
            return;
        }
        LoginTracker.commitStart("Login", "LoginV2");
        LoginFlowHelper.setTabletLogin(false);
        EpLoginNode.Params param = new EpLoginNode.Params();
        param.account = new AccountObject();
        param.account.accountId = presenter.getCurrentAccountId();
        if (AccountTypeUtil.isEmailType(presenter.getCurrentAccountType())) {
            param.account.type = AccountObject.Type.Email;
        } else {
            param.account.type = AccountObject.Type.Mobile;
        }
        if (ExclusiveInterface.getInstance().isExclusiveApp()) {
            Logger.info(LOG_TAG, "start exclusive EpLoginNode");
            LoginExtensionManager.getInstance().execute(EpLoginNode.NodeType.Prepare, param, new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "303394954")) {
                        ipChange.ipc$dispatch(
                            "303394954",
                            new Object[] {this, data}
                        );
                        return;
                    }
                    LoginTracker.commitSuccess("Login", "LoginV2", "realm_pre_node");
                    Logger.info(LOG_TAG, "exclusive EpLoginNode finish");
                    presenter.queryFactorList();
                }

                @Override
                public void onException(String code, String error) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-720944661")) {
                        ipChange.ipc$dispatch(
                            "-720944661",
                            new Object[] {this, code, error}
                        );
                        return;
                    }
                    // This specific code with an empty message is ignored without any toast when
                    // the auth helper says node errors may be ignored; every other failure is
                    // tracked and shown.
                    if (TextUtils.equals(code, "11100") && TextUtils.isEmpty(error) && OrgAuthUtils.shouldIgnoreNodeError()) {
                        return;
                    }
                    LoginTracker.commitFail("Login", "LoginV2", "realm_pre_node", code, error);
                    Logger.info(LOG_TAG, StringUtils.concat("exclusive EpLoginNode error:", code, error));
                    ToastUtils.showError(code, error);
                }
            });
        } else {
            presenter.queryFactorList();
        }
    }

    /**
     * Remembered-row click handler; it switches to the input row, then logs.
     */
    private void onAccountChangeClick(View v) {
        onChangeAccount();
        Logger.info(LOG_TAG, "user change account");
    }

    /**
     * Callback given to the phone-auth delegate; returns null where Unit is expected.
     */
    private Unit onAreaCodeGuideChanged(Boolean needUpdateTipsShownFlag) {
        dismissAreaCodeGuide(needUpdateTipsShownFlag);
        return null;
    }

    /**
     * Closes the tip if one exists. With the flag set, the preference is removed, so a later
     * showAreaCodeGuide creates the popup again.
     */
    public void dismissAreaCodeGuide(final boolean needUpdateTipsShownFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1440867840")) {
            ipChange.ipc$dispatch(
                "-1440867840",
                new Object[] {this, Boolean.valueOf(needUpdateTipsShownFlag)}
            );
            return;
        }
        if (areaCodePopup != null) {
            areaCodePopup.dismissPopup();
        }
        if (needUpdateTipsShownFlag) {
            PrefUtils2.remove("pref_key_has_shown_area_code_guide");
        }
    }

    /**
     * Only-login changes go to the new button bar when it is attached and visible; otherwise the
     * classic entry row is rebuilt.
     */
    private Unit onOnlyLoginChanged(Boolean isOnlyLogin) {
        if (isBottomButtonsShown()) {
            bottomButtons.setIsOnlyLoginByAccount(isOnlyLogin);
        } else {
            switchLoginMode(isOnlyLogin);
        }
        return null;
    }

    /**
     * Swaps between the new button bar and the classic entry row. The bar is created on first use
     * and attached once; hiding it detaches it, so isBottomButtonsShown then reports false.
     */
    public final void showBottomButtons(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1623131158")) {
            ipChange.ipc$dispatch(
                "1623131158",
                new Object[] {this, Boolean.valueOf(visible)}
            );
            return;
        }
        if (bottomButtons == null && visible) {
            initBottomButtons();
        }

        if (visible) {
            // Guards against adding the same view twice, which the parent would reject.
            if (bottomButtons.getParent() == null) {
                otherEntryContainer.addView(bottomButtons);
            }
            bottomButtons.setVisibility(View.VISIBLE);
            otherEntryLayout.setVisibility(View.GONE);
            bottomButtons.refreshEntries();
        } else {
            // Hiding before the bar was ever created does nothing, so the classic row keeps its
            // state.
            if (bottomButtons != null) {
                bottomButtons.setVisibility(View.GONE);
                otherEntryLayout.setVisibility(View.VISIBLE);
                if (bottomButtons.getParent() != null && bottomButtons.getParent() instanceof ViewGroup) {
                    ((ViewGroup)bottomButtons.getParent()).removeView(bottomButtons);
                }
            }
        }
    }

    /**
     * Builds the bar with full-width params, the shared click listener and the controller's
     * current only-login flag.
     */
    public final void initBottomButtons() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1415139521")) {
            ipChange.ipc$dispatch(
                "1415139521",
                new Object[] {this}
            );
            return;
        }
        bottomButtons = new LoginBottomButtonsViewV2(activity);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomButtons.setLayoutParams(buttonParams);
        bottomButtons.setOnBottomButtonClickListener(bottomButtonListener);
        bottomButtons.setIsOnlyLoginByAccount(controller.isOnlyLogin());
    }

    /**
     * Rebuilds the classic entry row from the controller's only-login flag: scan login by screen
     * type, then conference, register, enterprise, more and account-type switch entries.
     */
    public final void initBottomEntries() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "381846549")) {
            ipChange.ipc$dispatch(
                "381846549",
                new Object[] {this}
            );
            return;
        }
        onlyLoginMode = controller.isOnlyLogin();

        updateScanLoginEntry();

        // The conference entry needs every one of these: not only-login mode, the user-level
        // switch, the app config (true by default), and either the entry switch or the app-state
        // check.
        boolean showVideoConfEntry = !onlyLoginMode
                && UserUtils.isVideoConfLoginEnabled()
                && ConfigManager.getBoolean(StringResources.is_support_login_by_video_conf, true)
                && (LoginFeatureSwitch.isVideoConfEntryEnabled() || AppStateChecker.isEnabled());
        if (showVideoConfEntry) {
            ViewUtils.setVisibilityAll(View.VISIBLE, videoConfView, dividerVideo);
            videoConfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1619180209")) {
                        ipChange.ipc$dispatch(
                            "1619180209",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    LoginFlowHelper.setTabletLogin(false);
                    DoraemonUT.uploadClickPropsWithSpmD(videoConfView, "Login_V2_Join_Conf", null, "Login_V2_Join_Conf");
                    // Opens the join-conference deep link after clearing the tablet flag and
                    // tracking the click.
                    MainModuleInterface.getInstance().openUrl(activity,
                        Uri.parse("dingtalk://dingtalkclient/action/join_conf"), null);
                }
            });
        } else {
            ViewUtils.setVisibilityAll(View.GONE, videoConfView, dividerVideo);
        }

        // Register and more exist only outside only-login mode; the account-type switch exists
        // only inside it.
        if (!onlyLoginMode) {
            ViewUtils.setVisibilityAll(View.VISIBLE, registerView, dividerRegister);
            registerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-390923632")) {
                        ipChange.ipc$dispatch(
                            "-390923632",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    LoginFlowHelper.setTabletLogin(false);
                    onRegisterClick();
                    DoraemonUT.uploadClickPropsWithSpmD(registerView, "Login_Button_Register_Account", null,
                            "Login_Button_Register_Account");
                }
            });
        } else {
            ViewUtils.setVisibilityAll(View.GONE, registerView, dividerRegister);
        }
        // The enterprise entry's listener is set in both modes; its visibility is not changed
        // here.
        exclusiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1893939823")) {
                    ipChange.ipc$dispatch(
                        "1893939823",
                        new Object[] {this, v}
                    );
                    return;
                }
                LoginFlowHelper.setTabletLogin(false);
                PageNavigator.openExclusiveLogin(activity);
                DoraemonUT.uploadClickPropsWithSpmD(exclusiveView, "Login_Button_Enterprise_Account", null,
                        "Login_Button_Enterprise_Account");
            }
        });
        if (!onlyLoginMode) {
            ViewUtils.setVisibilityAll(View.VISIBLE, moreText);
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "621328281")) {
                        ipChange.ipc$dispatch(
                            "621328281",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    if (presenter == null) {
                        return;
                    }
                    if (areaCodePopup != null) {
                        areaCodePopup.dismissPopup();
                    }
                    LoginFlowHelper.setTabletLogin(false);
                    presenter.queryMoreOptions();
                    DoraemonUT.uploadClickPropsWithSpmD(moreText, "Login_Button_More", null, "Login_Button_More");
                }
            });
        } else {
            ViewUtils.setVisibilityAll(View.GONE, moreText);
        }

        if (onlyLoginMode) {
            ViewUtils.setVisibilityAll(View.VISIBLE, switchAccountTypeText);
            switchAccountTypeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1388775560")) {
                        ipChange.ipc$dispatch(
                            "-1388775560",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    onChangeGpAccount();
                }
            });
        } else {
            ViewUtils.setVisibilityAll(View.GONE, switchAccountTypeText);
        }
    }

    /**
     * Three cases: a compact screen shows the normal scan entry, a foldable screen shows the
     * landscape variant in blue, and anything else hides it. The more label's text is adjusted in
     * each case.
     */
    public final void updateScanLoginEntry() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1042740688")) {
            ipChange.ipc$dispatch(
                "1042740688",
                new Object[] {this}
            );
            return;
        }
        if (LoginFeatureSwitch.isScanLoginEnabled() && ScreenUtils.isCompact()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, scanLoginText, dividerTop);
            scanLoginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1344420595")) {
                        ipChange.ipc$dispatch(
                            "1344420595",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    handleScanLogin(false);
                }
            });
            scanLoginText.setText(ResourceUtils.getString(StringResources.dt_scan_login_title_v2));
            scanLoginText.setTextColor(ResourceUtils.getColor(ColorResources.ui_common_level3_base_color));
            moreText.setText(ResourceUtils.getString(StringResources.dt_login_more_title));
        } else if (LoginFeatureSwitch.isFoldableScanLoginEnabled() && FoldableUtils.isFoldableScreen(activity)) {
            ViewUtils.setVisibilityAll(View.VISIBLE, scanLoginText, dividerTop);
            scanLoginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-665683246")) {
                        ipChange.ipc$dispatch(
                            "-665683246",
                            new Object[] {this, v}
                        );
                        return;
                    }
                    handleScanLogin(true);
                }
            });

            scanLoginText.setText(ResourceUtils.getString(StringResources.dt_foldable_scan_login_title));
            scanLoginText.setTextColor(ResourceUtils.getColor(ColorResources.ui_common_blue1_color));

            // On foldables no wider than 480dp the shorter "more" label is used.
            int maxWidth = ToastUtils.dp2px(activity, 480);
            if (ToastUtils.getScreenWidth(activity) > maxWidth) {
                moreText.setText(ResourceUtils.getString(StringResources.dt_login_more_title));
            } else {
                moreText.setText(ResourceUtils.getString(StringResources.more));
            }
        } else {
            moreText.setText(ResourceUtils.getString(StringResources.dt_login_more_title));
            ViewUtils.setVisibilityAll(View.GONE, scanLoginText, dividerTop);
        }
    }

    /**
     * Starts a factor query with no hidden factors.
     */
    public static void startLoginSimple(Activity activity, String accountId, long openId, boolean isKeep) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1824906146")) {
            ipChange.ipc$dispatch(
                "-1824906146",
                new Object[] {activity, accountId, Long.valueOf(openId), Boolean.valueOf(isKeep)}
            );
            return;
        }
        startLoginFlow(activity, accountId, openId, isKeep, null);
    }

    /**
     * Starts a factor query for the given account from any activity; the loading dialog is shown
     * on the UI thread only for activities of the base type. An account id that passes the email
     * check is queried as an email account, and anything else by plain id.
     */
    public static void startLoginFlow(final Activity activity,
                                      String accountId,
                                      long openId,
                                      boolean isKeep,
                                      LoginFactor[] moreFactors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "768297289")) {
            ipChange.ipc$dispatch(
                "768297289",
                new Object[] {activity, accountId, Long.valueOf(openId), Boolean.valueOf(isKeep), moreFactors}
            );
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity instanceof DingtalkBaseActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2032143528")) {
                        ipChange.ipc$dispatch(
                            "-2032143528",
                            new Object[] {this}
                        );
                        return;
                    }
                    ((DingtalkBaseActivity)activity).showLoadingDialog();
                }
            });
        }
        FactorQueryClient loginClient = new FactorQueryClient();
        // The callback receives every argument, so the result handling can use the hidden factors
        // and the keep flag.
        LoginApiCallback callback = new LoginApiCallback(activity, moreFactors, accountId, openId, isKeep);
        if (AccountTypeUtil.isEmail(accountId)) {
            loginClient.queryFactorsByType(accountId, openId, AccountTypeUtil.AccountType.TYPE_EMAIL, callback);
        } else {
            loginClient.queryFactors(accountId, openId, callback);
        }
    }

    /**
     * Unpacks menu parameters: the history id serves as the openId, the hidden factor list becomes
     * the extra factors, and the keep flag is always true.
     */
    public static void startLoginWithMenu(Activity activity, ShowLoginFactorMenuParams params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979492628")) {
            ipChange.ipc$dispatch(
                "-979492628",
                new Object[] {activity, params}
            );
            return;
        }
        if (params == null) {
            return;
        }
        String accountId = params.accountId;
        long openId = params.historyId;
        boolean isKeep = true;
        LoginFactor[] moreFactors = params.getHideFactorsList();
        startLoginFlow(activity, accountId, openId, isKeep, moreFactors);
    }

    private static final String LOG_TAG = "LoginViewManager";

    /**
     * Opens the more-options panel with the current factors. isFromLoading true means the panel is
     * not in "loading more" state, and the remembered account is compared with the current one to
     * decide the "other account" flag.
     */
    @Override
    public void showMoreFactor(boolean isFromLoading) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1901690679")) {
            ipChange.ipc$dispatch(
                "1901690679",
                new Object[] {this, Boolean.valueOf(isFromLoading)}
            );
            return;
        }
        if (presenter == null) {
            return;
        }
        Logger.info(LOG_TAG, "show more panel, options is " + isFromLoading);
        if (factorMorePanel == null) {
            factorMorePanel = new LoginFactorMorePanel(activity, rootView);
        }
        boolean isLoadingMore = !isFromLoading;
        LoginRecordObject loginRecordObject = presenter.getCurrentLoginRecord(false);
        // Without a record the openId is 0, which is compared with the current account id like any
        // other value.
        long oldOpenId = loginRecordObject != null ? loginRecordObject.openId : 0;
        boolean isCurrentAccount = AccountIdUtils.isSameAccount(oldOpenId, presenter.getCurrentAccountId());

        // The new panel also gets the account type and whether the phone-auth panel is showing;
        // its problem section is always off here.
        if (LoginFeatureSwitch.isNewMorePanelEnabled()) {
            boolean showProblem = false;
            factorMorePanel.bindFactorState(presenter.getCurrentFactorObject(),
                    isLoadingMore, showProblem, !isCurrentAccount, presenter.getCurrentAccountType(), phoneAuthDelegate.isAuthPanelShowing());
        } else {
            factorMorePanel.showMobileFactors(presenter.getCurrentFactorObject(), isLoadingMore, !isCurrentAccount);
        }
        factorMorePanel.updateBottomItems(onlyLoginMode);
        factorMorePanel.show();
    }

    @Override
    public void onThirdPartyClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "911058978")) {
            ipChange.ipc$dispatch(
                "911058978",
                new Object[] {this}
            );
        }
    }

    /**
     * Logs in with the factor after hiding the keyboard, first asking for privacy consent when the
     * box is unchecked. Confirming ticks the box and logs in; cancelling does nothing.
     */
    public void loginByFactorWithPrivacy(final FidoFactorModel factor, final LoginContract.Controller.LoginOptions callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1419897297")) {
            ipChange.ipc$dispatch(
                "-1419897297",
                new Object[] {this, factor, callback}
            );
            return;
        }
        Logger.info(LOG_TAG, "click factor");
        keyboardChecker.hideKeyboard();
        onKeyboardStateChanged(false);
        if (privacyHelper.isUnchecked()) {
            if (privacyPanel == null) {
                privacyPanel = new PrivacyPanel(activity, rootView);
            }
            if (LoginFeatureSwitch.isPrivacyOverseaEnabled()) {
                boolean isOverseasAccount = isOverseasAccount();
                privacyPanel.setNeedPolicy(isOverseasAccount);
            }

            privacyPanel.setConfirmListener(new PrivacyPanel.PrivacyConfirmListener() {
                @Override
                public void onPrivacyConfirm() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-716462419")) {
                        ipChange.ipc$dispatch(
                            "-716462419",
                            new Object[] {this}
                        );
                        return;
                    }
                    setPrivacyCheck(true);
                    controller.loginByFactor(factor, callback);
                }

                @Override
                public void onPrivacyCancel() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-127952445")) {
                        ipChange.ipc$dispatch(
                            "-127952445",
                            new Object[] {this}
                        );
                        return;
                    }
                }
            });
            privacyPanel.show();
        } else {
            controller.loginByFactor(factor, callback);
        }
    }

    /**
     * True only when the bar exists, is visible and is attached to a parent.
     */
    public final boolean isBottomButtonsShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-761470972")) {
            return (boolean) ipChange.ipc$dispatch(
                "-761470972",
                new Object[] {this}
            );
        }
        return bottomButtons != null && bottomButtons.getVisibility() == View.VISIBLE && bottomButtons.getParent() != null;
    }

    /**
     * Click handler for the new button bar; each action matches its classic entry, and the
     * enterprise and conference actions also record an MFA event.
     */
    public LoginBottomButtonsView.OnBottomButtonClickListener bottomButtonListener = new LoginBottomButtonsView.OnBottomButtonClickListener() {

        @Override
        public void onRegisterClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "843035735")) {
                ipChange.ipc$dispatch(
                    "843035735",
                    new Object[] {this}
                );
                return;
            }
            Logger.info(LOG_TAG, "onRegisterClicked");
            LoginFlowHelper.setTabletLogin(false);
            onRegisterClick();
            DoraemonUT.uploadClickPropsWithSpmD(registerView, "Login_Button_Register_Account", null,
                    "Login_Button_Register_Account");
        }

        @Override
        public void onMoreClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2044088951")) {
                ipChange.ipc$dispatch(
                    "-2044088951",
                    new Object[] {this}
                );
                return;
            }
            Logger.info(LOG_TAG, "onMoreClicked");
            // A null presenter ends the click after logging, before the tip is closed.
            if (presenter == null) {
                Logger.info(LOG_TAG, "onMoreClicked, mPresenter == null, will return");
                return;
            }
            if (areaCodePopup != null) {
                areaCodePopup.dismissPopup();
            }
            LoginFlowHelper.setTabletLogin(false);
            presenter.queryMoreOptions();
            DoraemonUT.uploadClickPropsWithSpmD(moreText, "Login_Button_More", null, "Login_Button_More");
        }

        @Override
        public void onExclusiveClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2105740422")) {
                ipChange.ipc$dispatch(
                    "2105740422",
                    new Object[] {this}
                );
                return;
            }
            Logger.info(LOG_TAG, "onExclusiveClicked");
            LoginFlowHelper.setTabletLogin(false);
            PageNavigator.openExclusiveLogin(activity);
            DoraemonUT.uploadClickPropsWithSpmD(exclusiveView, "Login_Button_Enterprise_Account", null,
                    "Login_Button_Enterprise_Account");
            MfaEventTracker.trackEvent("ClickEntACCT");
        }

        @Override
        public void onScanLoginClicked(boolean isFolding) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-201287168")) {
                ipChange.ipc$dispatch(
                    "-201287168",
                    new Object[] {this, Boolean.valueOf(isFolding)}
                );
                return;
            }
            // Passes the foldable flag through, so the bar can open either scan variant.
            handleScanLogin(isFolding);
        }

        @Override
        public void onAddConfClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2080230643")) {
                ipChange.ipc$dispatch(
                    "-2080230643",
                    new Object[] {this}
                );
                return;
            }
            Logger.info(LOG_TAG, "onAddConfClicked");
            LoginFlowHelper.setTabletLogin(false);
            DoraemonUT.uploadClickPropsWithSpmD(videoConfView, "Login_V2_Join_Conf", null, "Login_V2_Join_Conf");
            MainModuleInterface.getInstance().openUrl(activity,
                Uri.parse("dingtalk://dingtalkclient/action/join_conf"), null);
            MfaEventTracker.trackEvent("ClickJoinMeeting");
        }

        @Override
        public void onAttendanceClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1801193373")) {
                ipChange.ipc$dispatch(
                    "1801193373",
                    new Object[] {this}
                );
                return;
            }
            Logger.info(LOG_TAG, "onAttendanceClicked");
            LoginFlowHelper.setTabletLogin(false);
            // Goes through the delegate's attendance interception before registration.
            onAttendanceRegisterClick();
            SpmTracker.getInstance().ctrlClicked("BindAttendanceDevice");
        }

        @Override
        public void onOtherVerifyClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1587492177")) {
                ipChange.ipc$dispatch(
                    "1587492177",
                    new Object[] {this}
                );
            }
        }

        @Override
        public void onLoginByAccountClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1917912799")) {
                ipChange.ipc$dispatch(
                    "-1917912799",
                    new Object[] {this}
                );
                return;
            }
            phoneAuthDelegate.switchToAccountLogin();
        }

        @Override
        public void onSwitchTypeClicked() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1190664962")) {
                ipChange.ipc$dispatch(
                    "1190664962",
                    new Object[] {this}
                );
                return;
            }
            Logger.info(LOG_TAG, "onSwitchTypeClicked");
            // Uses the same toggle as the classic switch entry.
            onChangeGpAccount();
        }
    };

    /**
     * Opens the scan-login page after privacy consent. isLandMode sets the tablet flag and picks
     * the scan URL variant.
     */
    public final void handleScanLogin(boolean isLandMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1428722329")) {
            ipChange.ipc$dispatch(
                "1428722329",
                new Object[] {this, Boolean.valueOf(isLandMode)}
            );
            return;
        }
        if (privacyHelper.isUnchecked()) {
            Logger.info(LOG_TAG, "user not check privacy");
            if (privacyPanel == null) {
                privacyPanel = new PrivacyPanel(activity, rootView);
            }

            if (LoginFeatureSwitch.isPrivacyOverseaEnabled()) {
                boolean isOverseasAccount = isOverseasAccount();
                privacyPanel.setNeedPolicy(isOverseasAccount);
            }

            privacyPanel.setConfirmListener(new PrivacyPanel.PrivacyConfirmListener() {
                @Override
                public void onPrivacyConfirm() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1321593870")) {
                        ipChange2.ipc$dispatch(
                            "1321593870",
                            new Object[] {this}
                        );
                        return;
                    }
                    Logger.info(LOG_TAG, "user privacy check");
                    // Confirming ticks the box; the page opens only if a presenter is set, and
                    // only the "ScanLogin" event is tracked on this path.
                    setPrivacyCheck(true);
                    if (presenter == null) {
                        return;
                    }
                    MfaEventTracker.trackEvent("ScanLogin");
                    LoginFlowHelper.setTabletLogin(isLandMode);
                    controller.nav2H5Page(ServerUrlConfig.getScanLoginUrl(isLandMode));
                }

                @Override
                public void onPrivacyCancel() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-339303358")) {
                        ipChange2.ipc$dispatch(
                            "-339303358",
                            new Object[] {this}
                        );
                        return;
                    }
                    Logger.info(LOG_TAG, "user privacy cancel");
                }
            });
            privacyPanel.show();
        } else {
            // The direct path tracks both scan events before setting the tablet flag and
            // navigating.
            MfaEventTracker.trackEvent("ScanLogin");
            MfaEventTracker.trackEvent("ClickSignAsTablet");
            LoginFlowHelper.setTabletLogin(isLandMode);
            controller.nav2H5Page(ServerUrlConfig.getScanLoginUrl(isLandMode));
        }
    }
}
