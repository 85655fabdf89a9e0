/*
 * Runs the login screen's views for one presenter and controller pair. It looks up the phone,
 * email, history-account and next-button views, wires their listeners, and switches which of them
 * are visible as the account type, login record and edit state change. Typed text flows into the
 * presenter through setCurrentMobile, setCurrentEmail and setEdited. The next button, factor
 * panels, scan entry and third-party entries pass through the privacy-consent check before handing
 * the action to the controller. The presenter calls back through the LoginContract.View methods to
 * show factor buttons, retry dialogs, loading and recommend guides, and setPresenter must run
 * before initView because initView already reads the presenter.
 */
package com.alibaba.android.user.login.v3

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.dingtalk.extension.api.ApiCallback
import com.alibaba.android.dingtalk.openapi.login.extensionpoint.EpLoginNode
import com.alibaba.android.dingtalk.openapi.login.model.AccountObject
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.dialog.newStyle.ModalDialogBuilder
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.rimet.exclusive.ExclusiveInterface
import com.alibaba.android.user.UserBaseActivity
import com.alibaba.android.user.contact.utils.OrgPermissionUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.devset.DevSettingActivity
import com.alibaba.android.user.idl.models.LoginRecommendGuideSceneDetailData
import com.alibaba.android.user.login.ChooseDistrictCodeActivity
import com.alibaba.android.user.login.change.model.LoginRecordObject
import com.alibaba.android.user.login.extensionpoint.LoginExtensionManager
import com.alibaba.android.user.login.factor.LoginFactor
import com.alibaba.android.user.login.global.AccountTypeUtil
import com.alibaba.android.user.login.util.DefaultLocaleHelper
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel
import com.alibaba.android.user.login.v3.panel.PrivacyPanel
import com.alibaba.android.user.login.v3.panel.TerriblePanel
import com.alibaba.android.user.login.widget.AccountEditText
import com.alibaba.dingtalk.gaea.config.GaeaServiceInterface
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT
import com.alibaba.doraemon.usability.ZeroUsability
import unnamed.AccountIdUtils
import unnamed.AgreementLinks
import unnamed.AlipayHelper
import unnamed.AttendanceConfigHelper
import unnamed.CollectionUtils
import unnamed.ColorRes
import unnamed.DeviceStatusConfig
import unnamed.DialogButton
import unnamed.EmailMaskUtils
import unnamed.FactorObject
import unnamed.FeatureSwitch
import unnamed.IconDrawables
import unnamed.IdRes
import unnamed.JsonUtils
import unnamed.LastLoginFactorHelper
import unnamed.Logger
import unnamed.LoginAccountSwitcher
import unnamed.LoginErrorHelper
import unnamed.LoginFlowHelper
import unnamed.LoginFlowState
import unnamed.LoginTracker
import unnamed.MfaEventTracker
import unnamed.PageNavigator
import unnamed.PhoneMaskUtils
import unnamed.PrivacyCheckHelper
import unnamed.RegionChecker
import unnamed.ServerDebugHelper
import unnamed.ServerUrlConfig
import unnamed.SpmTracker
import unnamed.StringRes
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.ViewUtils
import java.util.Locale

/**
 * description: View 管理类
 */
class LoginViewManagerV2(
    val activity: UserBaseActivity,
    private val mController: LoginContract.Controller
) : LoginContract.View, KeyboardChecker.KeyboardStateChangeListener,
    LoginFactorMorePanel.MoreOptionClickListener {

    /**
     * Assigned in initView; getRootView and every panel built on the root read it, so none of them
     * may run before initView or the lateinit read throws.
     */
    private lateinit var mRootView: ViewGroup
    /**
     * resetBottomWidth caps this view's width. When the id is missing it stays null and that width
     * change has no view to apply to.
     */
    private var contentView: ViewGroup? = null

    // 手机号、邮箱输入框
    private var inputMobileLayout: View? = null
    /**
     * Shows the dial prefix such as "+86". Each phone edit sends its text to the presenter as the
     * state code, and resetMobileViewWithLoginRecord compares it with "+86".
     */
    private var areaCodeView: TextView? = null
    private var arrowIcon: View? = null
    /**
     * Phone number field. Its watcher feeds the presenter on every change, and
     * setEtPhoneOrEmailCleared refills it from the history text.
     */
    private var phoneInput: AccountEditText? = null
    /**
     * Email field. Its watcher also checks each value for developer and server-debug inputs before
     * updating the presenter.
     */
    private var emailInput: ClearableEditText? = null

    // 历史账号
    private var historyLayout: View? = null
    private var avatarView: AvatarImageView? = null
    private var recentAccountView: TextView? = null
    private var editIcon: View? = null

    // 下一步按钮
    private var nextLayout: View? = null
    /**
     * Its visibility doubles as the busy flag: the next-button click does nothing while this view
     * is VISIBLE.
     */
    private var loadingView: DtLoadingView? = null
    /**
     * Shows the icon-font glyph of the factor chosen by showFactorButton, and is hidden again in
     * the plain "next" state.
     */
    private var fingerprintIcon: IconFontTextView? = null
    private var nextTextView: TextView? = null
    private var emailInputLayout: View? = null

    // 扫码登录，注册按钮
    private var bottomButtons: LoginBottomButtonsViewV2? = null

    // 第三方登录
    private var thirdPartyManager: LoginThirdPartyManager? = null
    /**
     * Created only when initThirdPartyLogin passes both of its checks. Each login-record restore
     * refreshes it after setting the account type.
     */
    private var gpAccountSwitcher: LoginAccountSwitcher? = null

    // 语言切换入口
    private var currentLanguageView: TextView? = null

    // 对推荐引导作出响应
    private var recommendGuideSwitcher: RecommendGuideSwitcher? = null
    /**
     * True while the last recommend-guide list had items. It is one of the conditions
     * updateTerribleVisibility checks before showing the guide switcher.
     */
    private var guideShown = false

    // 隐私入口
    private var privacyChecker: PrivacyCheckHelper? = null
    /**
     * Kept as fields so that updatePrivacyLinks can toggle their visibility after
     * PrivacyCheckHelper has been built from them.
     */
    private var privacyServiceLink: AgreementLinks.LinkItem? = null
    private var privacyPolicyLink: AgreementLinks.LinkItem? = null

    /**
     * Built in bindCountryAndInputs once both inputs exist. Before that, every "?." call on it
     * does nothing, and handleBackPressed skips the keyboard step.
     */
    private var keyboardChecker: KeyboardChecker? = null

    /**
     * Holds the bottom buttons and the phone-auth delegate's views. It is hidden as a whole while
     * the soft keyboard is reported as showing.
     */
    private lateinit var mOtherEntryContainer: FrameLayout

    /**
     * Bound to the area-code view in bindCountryAndInputs and released in onDestroy.
     */
    private val localeHelper = DefaultLocaleHelper(activity)

    /**
     * Set only through setPresenter. initView reaches updatePrivacyLinks and the login-record
     * restore, which both read it, so setPresenter has to come first.
     */
    private lateinit var mPresenter: LoginContract.Presenter

    /**
     * Created lazily the first time consent is missing and then reused. Each use installs a new
     * confirm listener, so only the latest pending action runs.
     */
    private var privacyPanel: PrivacyPanel? = null
    /**
     * Created lazily in onShowTerriblePanel. Its certify-login callback goes through
     * onFactorClick, so it passes the privacy check too.
     */
    private var terriblePanel: TerriblePanel? = null
    private var moreFactorPanel: LoginFactorMorePanel? = null

    /**
     * Holds the last retry dialog, so that handleBackPressed can dismiss it and the next
     * showRetryDialog can replace it.
     */
    private var dialogFragment: DialogFragment? = null

    /**
     * Passed to the more-factor panel's button visibility. No method in this class changes it.
     */
    private var optionsShown = false
    /**
     * Updated by onKeyboardStateChanged and read by updateTerribleVisibility to hide the recommend
     * guide while typing.
     */
    private var keyboardShown = false
    /**
     * The factor whose button is on display. null means the button is in the plain "next" state,
     * and onLoginNext then queries factors again.
     */
    private var currentFactor: LoginFactor? = null

    /**
     * Owns the phone-number authentication panel. Register clicks, back-to-account actions and the
     * more-factor panel all ask it first whether its panel is showing or whether it takes over the
     * action.
     */
    private val phoneAuthDelegate: LoginPhoneAuthDiamondDelegate = LoginPhoneAuthDiamondDelegate(activity)


    /**
     * Reads the factor order from the pre-login config as a JSON array of factor codes.
     * LoginFactor.getFactor maps each code, and codes it doesn't know are dropped.
     */
    fun getAvailableLoginFactors(): List<LoginFactor> {
        val loginFactorOrderCommon: String? = GaeaServiceInterface.getInstance().getPreLoginString(
            "contact",
            "default_login_factor_order_common", "")
        // mapNotNull drops codes that getFactor cannot resolve. When parsing yields null, the
        // eight built-in factors are used in their listed order instead.
        return JsonUtils.parseArray(loginFactorOrderCommon, String::class.java)?.mapNotNull { LoginFactor.getFactor(it) }
            ?: mutableListOf(LoginFactor.nativeBiometric,
            LoginFactor.pwd, LoginFactor.smsUp, LoginFactor.sms, LoginFactor.onlineDevice,
            LoginFactor.alipay, LoginFactor.mail, LoginFactor.loginEmail)
    }


    /**
     * Wires the area-code picker, both inputs, the keyboard checker, the history row and the next
     * button, then restores the last login record. It needs the area-code view and the privacy
     * checker, so initPrivacyLinks must have run before it.
     */
    fun bindCountryAndInputs() {
        // 手机号列区域码
        val areaCodeView = this.areaCodeView ?: return
        // Without a privacy checker the method returns before any listener is attached, and the
        // next button then has no click handler.
        val privacyChecker = this.privacyChecker ?: return
        val arrowClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                Logger.info("LoginViewManager", "choose districtCode")
                val intent = Intent()
                intent.setClass(activity, ChooseDistrictCodeActivity::class.java)
                activity.startActivity(intent)
            }
        }

        // 设置点击事件 跳转到选择区号界面
        areaCodeView.setOnClickListener(arrowClickListener)
        arrowIcon?.setOnClickListener(arrowClickListener)
        // Starts at "+86" before localeHelper is bound. The login-record restore at the end of
        // this method may replace it with the record's code.
        areaCodeView.setText("+86")

        localeHelper.bindView(areaCodeView)
        localeHelper.setFollowSystem(false)
        this.phoneInput?.setClearDrawable(ViewUtils.getDefaultRoundCloseIcon())

        phoneInput?.inputType = InputType.TYPE_CLASS_PHONE

        phoneInput?.addTextChangedListener(object : TextWatcher {
            // Runs after every change, including programmatic setText calls from the record
            // restore, the delegate's failure callback and setEtPhoneView.
            override fun afterTextChanged(s: Editable?) {
                // 用户修改了手机号，记录编辑状态
                if (FeatureSwitch.isNewLoginEnabled()) {
                    // In new-login mode the boolean selects the phone side (false) or the mail
                    // side (true). That matches the isEdited(false) reads in updateViewVisibility
                    // and resetAccountViewWithLoginRecord.
                    mPresenter.setEdited(false)
                } else {
                    mPresenter.setEdited()
                }
                val phoneFullNumber: String =
                    areaCodeView.getText().toString()
                mPresenter.setCurrentMobile(phoneFullNumber, phoneInput?.getTrimText())
                // Any edit drops a factor button back to "next", so a changed account cannot be
                // logged in with a factor chosen for the old one.
                changeBtnStateNext()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // 监听用户输入邮箱
        emailInput?.setClearDrawable(ViewUtils.getDefaultRoundCloseIcon())
        emailInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An exact "110" opens the developer settings page. Any other value goes to
                // ServerDebugHelper, which sees every email edit.
                if ("110" == emailInput?.text.toString()) {
                    DevSettingActivity.start(activity)
                } else {
                    ServerDebugHelper.handleInput(emailInput?.text.toString(), activity)
                }
                if (FeatureSwitch.isNewLoginEnabled()) {
                    mPresenter.setEdited(true)
                } else {
                    mPresenter.setEdited()
                }
                val emailTrimText: String = emailInput?.text.toString().trim { it <= ' ' }
                mPresenter.setCurrentEmail(emailTrimText)
                changeBtnStateNext()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Built only here, after both inputs are looked up, so the checker can watch them. The
        // listener registration makes this class receive keyboard show and hide changes.
        keyboardChecker = KeyboardCheckerV2(activity, mRootView, phoneInput, emailInput)
        keyboardChecker?.setKeyboardStateChangeListener(this)

        // Tapping the remembered account switches to an editable field filled from the history
        // text, with focus and keyboard.
        historyLayout?.setOnClickListener {
            onChangeAccount()
            Logger.info("LoginViewManager", "user change account")
        }

        nextLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Logger.info("LoginViewManager",
                    "user click next:" + mPresenter.getCurrentAccountId())
                // onKeyboardStateChanged(false) is called directly so the other-entry container
                // comes back and keyboardShown resets at once, not when the checker reports it.
                keyboardChecker?.hideKeyboard()
                onKeyboardStateChanged(false)
                // Ignores taps while a login request is shown as loading.
                if (loadingView?.visibility == View.VISIBLE) {
                    return
                }

                //检测用户输入的邮箱和手机号格式是否合格
                if (!mPresenter.isAccountValid()) {
                    // A mobile account gets the phone-format toast and an email account the
                    // mail-format toast. Any other type shows nothing, but the click still stops
                    // here.
                    if (AccountTypeUtil.isMobile(
                            mPresenter.getCurrentAccountType())
                    ) {
                        DtToastTool.show(
                            activity.getString(
                                StringRes.dt_login_phone_format_error_tips),
                            0
                        )
                    } else if (AccountTypeUtil.isEmail(
                            mPresenter.getCurrentAccountType())
                    ) {
                        DtToastTool.show(
                            activity.getString(
                                StringRes.dt_login_mail_format_error_tips),
                            0)
                    }
                    return
                }

                //用户未勾选服务条款和隐私政策
                if (privacyChecker.isUnchecked()) {
                    Logger.info("LoginViewManager", "user not check privacy")
                    if (privacyPanel == null) {
                        privacyPanel = PrivacyPanel(activity, mRootView)
                    }
                    // Consent panels get the policy flag from isPrivacyDialogNeeded, which is
                    // false only for a mobile account with "+86".
                    privacyPanel?.setNeedPolicy(isPrivacyDialogNeeded())
                    privacyPanel?.setConfirmListener(object :
                        PrivacyPanel.PrivacyConfirmListener {
                        override fun onPrivacyConfirm() {
                            Logger.info("LoginViewManager", "user privacy check")
                            setPrivacyCheck(true)
                            onLoginNext()
                        }

                        override fun onPrivacyCancel() {
                            Logger.info("LoginViewManager", "user privacy cancel")
                        }
                    })
                    privacyPanel?.show()
                } else {
                    onLoginNext()
                }
            }
        })

        // The panel is built eagerly here, and showMoreFactorPanel builds one only if this has not
        // happened yet.
        moreFactorPanel = LoginFactorMorePanel(activity, mRootView)
        moreFactorPanel?.setClickListener(this)

        // Restores the last login record with resetForNewStrategy set to true. It also sets the
        // account type, the area code and the button state before the user interacts.
        resetAccountViewWithLoginRecord(true)
    }

    /**
     * Builds the bottom buttons full width. Their switch-type title names the type the user can
     * switch to: the mail title for a mobile account and the ordinary-account title for an email
     * account, with other types left untitled.
     */
    fun initBottomButtons() {

        bottomButtons = LoginBottomButtonsViewV2(activity)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        bottomButtons?.setLayoutParams(layoutParams)

        if (AccountTypeUtil.isMobile(
                mPresenter.getCurrentAccountType())
        ) {
            bottomButtons?.setSwitchTypeTitle(StringRes.dt_login_type_mail_menu)
        } else if (AccountTypeUtil.isEmail(
                mPresenter.getCurrentAccountType())
        ) {
            bottomButtons?.setSwitchTypeTitle(StringRes.dt_login_footer_ordinary_account)
        }

        // bottomButtonListener is a property initialised when the object is constructed, so it is
        // already set whenever this method runs.
        bottomButtons?.setOnBottomButtonClickListener(bottomButtonListener)
    }


    /**
     * 当前语言入口
     */
    fun initCurrentLanguage() {
        // Labels the language entry and gives it a round drop-down arrow. The entry opens the
        // language settings page.
        currentLanguageView = activity.findViewById<TextView?>(IdRes.current_language)
        val languageMap: Map<String?, String?>? =
            StringUtils.toMap(OrgPermissionUtils.getLanguageMap())
        // An empty current language shows the generic multi-language label. Otherwise the name
        // comes from the language map, and it is null if the code has no entry there.
        if (OrgPermissionUtils.getCurrentLanguage().isNullOrEmpty()) {
            currentLanguageView?.setText(StringRes.dt_multiple_language_login)
        } else {
            currentLanguageView?.setText(languageMap?.get(OrgPermissionUtils.getCurrentLanguage()))
        }
        val ARROW_ICON_SIZE: Float = UiDimens.arrowIconSize
        // The colour int becomes uppercase hex with alpha first, e.g. opaque 0xFF112233 becomes
        // "FF112233". "#" is then prefixed, and the string is used for both gradient ends, which
        // gives a flat fill.
        val color = Integer.toHexString(activity.getResources()
            .getColor(ColorRes.ui_common_overlay_area_color))
            .uppercase(Locale.ROOT)
        val colorStr = "#$color"
        currentLanguageView?.let { languageView ->
            val arrowIcon = IconDrawables.IconConfig(
                StringRes.ding_icons_DropDownArrowDown_outlined,
                IconDrawables.GradientStyle.fromHexGradient(colorStr, colorStr))
            arrowIcon.apply {
                iconColorRes = ColorRes.ui_common_level3_base_color
                // Half the icon size as the corner radius turns the square background into a
                // circle.
                cornerRadiusPx = ARROW_ICON_SIZE / 2
                iconTextPadding = 0
            }
            languageView.setCompoundDrawables(null, null,
                IconDrawables.createIconDrawable(activity, arrowIcon, ARROW_ICON_SIZE), null)
        }
        currentLanguageView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PageNavigator.navToLanguageSetting(activity)
            }
        })
    }

    /**
     * 设置隐私政策入口
     */
    fun initPrivacyLinks() {
        // Builds the two agreement link items and the helper that owns the consent checkbox and
        // protocol text inside the normal login panel.
        privacyServiceLink = AgreementLinks.LinkItem(2,
            activity.getString(StringRes.dt_privacy_service_link_lite))
        privacyPolicyLink = AgreementLinks.LinkItem(1,
            activity.getString(StringRes.dt_privacy_policy_link_lite))

        val panel: ViewGroup = activity.findViewById<ViewGroup>(IdRes.normal_login_panel_container)

        privacyChecker = PrivacyCheckHelper(
            panel.findViewById<TextView>(IdRes.tv_protocol),
            panel.findViewById<CheckBox>(IdRes.cb_privacy),
            panel.findViewById<View>(IdRes.rl_privacy_container),
            arrayOf(privacyServiceLink, privacyPolicyLink))
        // Applies the "+86" mobile rule at once, so the links match the account type before the
        // first edit.
        updatePrivacyLinks()
    }

    /**
     * 配置三方登录流程
     */
    fun initThirdPartyLogin() {
        // Third-party login needs both the new-login switch and the global region. In every other
        // case this returns early, and thirdPartyManager and gpAccountSwitcher stay null.
        if (!FeatureSwitch.isNewLoginEnabled() || !RegionChecker.isGlobal()) {
            Logger.info("LoginViewManager", "enableGpThirdPartyLogin=[false]")
            return
        }

        // At least one of the four third-app switches must be on, or there is nothing to show.
        if (!atLeastOneThirdAppLoginEnabled()) {
            Logger.info("LoginViewManager",
                "atLeastOneThirdAppLoginEnabled=[false]")
            return
        }

        thirdPartyManager = LoginThirdPartyManager()
        // Third-party buttons share the bottom-button listener. Their factor taps go to
        // onThirdPartyFactor, which applies the privacy check.
        thirdPartyManager?.initView(activity, bottomButtonListener) {
            model,
            data ->
            onThirdPartyFactor(model, data)
        }

        val switcher = LoginAccountSwitcher(activity)
        // The switcher reads the account type lazily through the lambda, so it always sees the
        // presenter's current value. A switch runs onChangeGpAccount.
        switcher.setup({
            mPresenter.getCurrentAccountType()
        }, this::onChangeGpAccount)
        switcher.attach()
        gpAccountSwitcher = switcher
        val panel = activity.findViewById<ViewGroup>(IdRes.normal_login_panel_container)
        // Moves the normal login panel down by thirdPartyTopMargin to leave room for the
        // third-party area.
        val param: ViewGroup.MarginLayoutParams? = panel.layoutParams as ViewGroup.MarginLayoutParams?
        param?.topMargin = UiDimens.thirdPartyTopMargin
    }

    /**
     * Starts scan login for a phone or tablet target. Consent is asked first when missing, and the
     * tablet flag is stored before the controller opens the scan page.
     */
    private fun onScanLogin(forTablet: Boolean) {
        val privacyChecker = this.privacyChecker ?: return
        //用户未勾选服务条款和隐私政策
        if (privacyChecker.isUnchecked()) {
            Logger.info("LoginViewManager", "user not check privacy")
            if (privacyPanel == null) {
                privacyPanel = PrivacyPanel(activity, mRootView)
            }
            privacyPanel?.setNeedPolicy(isPrivacyDialogNeeded())
            privacyPanel?.setConfirmListener(object : PrivacyPanel.PrivacyConfirmListener {
                override fun onPrivacyConfirm() {
                    Logger.info("LoginViewManager", "user privacy check")
                    setPrivacyCheck(true)
                    MfaEventTracker.trackEvent("ScanLogin")
                    // Stored before navigation, so the rest of the login flow can read whether
                    // this is a tablet sign-in.
                    LoginFlowHelper.setTabletLogin(forTablet)
                    mController.nav2H5Page(ServerUrlConfig.getScanLoginUrl(forTablet))
                }

                override fun onPrivacyCancel() {
                    Logger.info("LoginViewManager", "user privacy cancel")
                }
            })
            privacyPanel?.show()
        } else {
            MfaEventTracker.trackEvent("ScanLogin")
            MfaEventTracker.trackEvent("ClickSignAsTablet")
            LoginFlowHelper.setTabletLogin(forTablet)
            mController.nav2H5Page(ServerUrlConfig.getScanLoginUrl(forTablet))
        }
    }


    /**
     * Entry point for every factor tap, whether from the panels, the third-party area or
     * onFactorClick. It closes the more panel and the keyboard, asks for consent if needed, then
     * calls controller.loginByFactor with the model and options.
     */
    fun onThirdPartyFactor(fidoFactorModel: FidoFactorModel?, factorParam: LoginContract.Controller.LoginOptions?) {
        val privacyChecker = this.privacyChecker ?: return
        Logger.info("LoginViewManager", "click factor")
        moreFactorPanel?.dismiss()
        keyboardChecker?.hideKeyboard()
        onKeyboardStateChanged(false)
        // On confirm, consent is ticked and the same model and options are used. On cancel nothing
        // happens and the panel simply closes.
        if (privacyChecker.isUnchecked()) {
            if (privacyPanel == null) {
                privacyPanel = PrivacyPanel(activity, mRootView)
            }
            privacyPanel?.setNeedPolicy(isPrivacyDialogNeeded())
            privacyPanel?.setConfirmListener(object : PrivacyPanel.PrivacyConfirmListener {
                override fun onPrivacyConfirm() {
                    setPrivacyCheck(true)
                    mController.loginByFactor(fidoFactorModel, factorParam)
                }

                override fun onPrivacyCancel() {
                }
            })
            privacyPanel?.show()
        } else {
            mController.loginByFactor(fidoFactorModel, factorParam)
        }
    }

    /**
     * Can be called repeatedly: the buttons are built once, added to the container only while they
     * have no parent, and refreshed and shown on every call.
     */
    fun showBottomButtons(){
        if (bottomButtons == null) {
            initBottomButtons()
        }
        if (bottomButtons?.parent == null) {
            mOtherEntryContainer.addView(bottomButtons)
        }
        bottomButtons?.setVisibility(View.VISIBLE)
        bottomButtons?.refreshEntries()
    }


    /**
     * 更新隐私服务入口，+86 手机号不显示链接
     */
    fun updatePrivacyLinks() {
        // Email accounts, and mobile accounts with any other code such as "+1", show both links
        // again.
        if (mPresenter.getCurrentAccountType() == AccountTypeUtil.AccountType.TYPE_MOBILE
            && "+86" == mPresenter.getCurrentStateCode()
        ) {
            privacyServiceLink?.setVisible(false)
            privacyPolicyLink?.setVisible(false)
        } else {
            privacyServiceLink?.setVisible(true)
            privacyPolicyLink?.setVisible(true)
        }
    }

    /**
     * Chooses which of the history row, phone input and email input is visible. Exactly one of
     * them is shown for a mobile or email account, and nothing changes for any other type.
     */
    fun updateViewVisibility() {
        val isMobile: Boolean = AccountTypeUtil.isMobile(
            mPresenter.getCurrentAccountType())

        if (FeatureSwitch.isNewLoginEnabled() && RegionChecker.isGlobal()) {
            // In new-login global mode the history row is shown only when the record matches the
            // current type and that side has not been edited.
            val record: LoginRecordObject? = mPresenter.getCurrentLoginRecord(false)
            if (AccountTypeUtil.isMobile(
                    mPresenter.getCurrentAccountType())
            ) {
                //当前是手机登录
                if (record != null && record.isAccountMobile() && !mPresenter.isEdited(false)) {
                    //手机号历史记录存在
                    historyLayout?.setVisibility(View.VISIBLE)
                    inputMobileLayout?.setVisibility(View.GONE)
                    emailInputLayout?.setVisibility(View.GONE)
                } else {
                    historyLayout?.setVisibility(View.GONE)
                    inputMobileLayout?.setVisibility(View.VISIBLE)
                    emailInputLayout?.setVisibility(View.GONE)
                }
            } else if (AccountTypeUtil.isEmail(
                    mPresenter.getCurrentAccountType())
            ) {
                //当前是邮箱登录
                if (record != null && record.isAccountMail() && !mPresenter.isEdited(true)) {
                    //邮箱历史记录存在
                    historyLayout?.setVisibility(View.VISIBLE)
                    inputMobileLayout?.setVisibility(View.GONE)
                    emailInputLayout?.setVisibility(View.GONE)
                } else {
                    historyLayout?.setVisibility(View.GONE)
                    inputMobileLayout?.setVisibility(View.GONE)
                    emailInputLayout?.setVisibility(View.VISIBLE)
                }
            }
        } else {
            // Outside new-login global mode the history row is always hidden, and the input for
            // the current type is shown.
            if (isMobile) {
                // 现在是手机登录流程
                historyLayout?.setVisibility(View.GONE)
                inputMobileLayout?.setVisibility(View.VISIBLE)
                emailInputLayout?.setVisibility(View.GONE)
            } else if (AccountTypeUtil.isEmail(
                    mPresenter.getCurrentAccountType())
            ) {
                // 邮箱登录流程
                historyLayout?.setVisibility(View.GONE)
                inputMobileLayout?.setVisibility(View.GONE)
                emailInputLayout?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Shows the more-factor panel and builds it first if needed. With onlyShowFactor true no
     * factor object is passed, and the second flag is false.
     */
    private fun showMoreFactorPanel(onlyShowFactor: Boolean) {
        Logger.info("LoginViewManager",
            "show more panel, options is $onlyShowFactor")
        moreFactorPanel ?: run {
            moreFactorPanel = LoginFactorMorePanel(activity, mRootView)
        }
        moreFactorPanel?.bindFactorState(
            if (onlyShowFactor) null else mPresenter.getCurrentFactorObject(),
            !onlyShowFactor, false,
            true, mPresenter.getCurrentAccountType(),
            phoneAuthDelegate.isAuthPanelShowing()
        )
        // The panel decides its buttons from optionsShown, whether a factor button is on display,
        // the visible bottom entries (an empty list if there are none) and whether third-party
        // mode is active.
        moreFactorPanel?.applyButtonVisibility(optionsShown,
            currentFactor != null, bottomButtons?.getVisibleEntryArray() ?: emptyList(),
            thirdPartyManager?.loginMode == LoginThirdPartyManager.LoginMode.MODE_THIRD_PARTY)
        moreFactorPanel?.show()
    }

    /**
     * The recommend-guide switcher auto-rotates only with guide data, hidden keyboard, tablet
     * mode, non-global region and no phone-auth panel showing. Any other combination hides it and
     * stops the rotation.
     */
    private fun updateTerribleVisibility() {
        val switcher: RecommendGuideSwitcher = recommendGuideSwitcher ?: return
        if (guideShown
            && !keyboardShown
            && ToastUtils.isTabletMode()
            && !RegionChecker.isGlobal()
            && !phoneAuthDelegate.isAuthPanelShowing()
        ) {
            switcher.setVisibility(View.VISIBLE)
            switcher.startAutoSwitch()
        } else {
            switcher.setVisibility(View.GONE)
            switcher.stopAutoSwitch()
        }
    }

    /**
     * Turns the next button into the native biometric factor button.
     */
    override fun changeBtnStateFirstFactor() {
        Logger.info("LoginViewManager", "login page btn show touchId")
        showFactorButton(LoginFactor.nativeBiometric)
    }

    /**
     * Shows the spinner next to the text. The next-button click checks this spinner's visibility
     * to ignore repeated taps.
     */
    override fun changeBtnStateLoading() {
        loadingView?.setVisibility(View.VISIBLE)
        fingerprintIcon?.setVisibility(View.GONE)
        nextTextView?.setVisibility(View.VISIBLE)
    }

    /**
     * Back to the plain "next" label. Clearing currentFactor makes the next tap query factors, and
     * the bottom buttons leave the account-focus state.
     */
    override fun changeBtnStateNext() {
        loadingView?.setVisibility(View.GONE)
        fingerprintIcon?.setVisibility(View.GONE)
        nextTextView?.setVisibility(View.VISIBLE)
        nextTextView?.setText(activity.getString(StringRes.login_next))
        currentFactor = null
        bottomButtons?.setIsFocusingAccount(false)
    }

    /**
     * 先执行专属登录的准备节点，再查询登录因子
     **/
    override fun checkRealmAndQueryFactors() {
        // Starts the LoginV2 tracking and clears the tablet flag, so a later scan choice does not
        // carry over into this account flow.
        LoginTracker.commitStart("Login", "LoginV2")
        LoginFlowHelper.setTabletLogin(false)
        val epLoginNode = EpLoginNode.Params()
        val account = AccountObject()
        epLoginNode.account = account
        account.accountId = mPresenter.getCurrentAccountId()
        // Only email is mapped to Email. Every other account type is sent to the login node as
        // Mobile.
        if (AccountTypeUtil.isEmail(
                mPresenter.getCurrentAccountType())
        ) {
            account.type = AccountObject.Type.Email
        } else {
            account.type = AccountObject.Type.Mobile
        }
        // In exclusive login, the Prepare node must succeed before factors are queried. Otherwise
        // the query runs straight away.
        if (ExclusiveInterface.getInstance().isExclusiveLogin()) {
            Logger.info("LoginViewManager", "start exclusive EpLoginNode")
            LoginExtensionManager.getInstance()
                .execute(EpLoginNode.NodeType.Prepare, epLoginNode,
                    object : ApiCallback<Void?>() {
                        override fun onSuccess(aVoid: Void?) {
                            LoginTracker.commitSuccess("Login", "LoginV2", "realm_pre_node")
                            Logger.info("LoginViewManager", "exclusive EpLoginNode finish")
                            mPresenter.queryFactorList()
                        }

                        override fun onException(errorCode: String?, errorMsg: String?) {
                            // Error code "11100" with an empty message ends silently, with no
                            // failure tracking and no toast. Any other error is tracked and shown.
                            if ("11100" == errorCode && errorMsg.isNullOrEmpty()) {
                                return
                            }
                            LoginTracker.commitFail("Login", "LoginV2", "realm_pre_node", errorCode, errorMsg)
                            Logger.info("LoginViewManager",
                                StringUtils.concat("exclusive EpLoginNode error:", errorCode, errorMsg))
                            ToastUtils.showError(errorCode, errorMsg)
                        }
                    })
        } else {
            mPresenter.queryFactorList()
        }
    }

    /**
     * Clears focus and hides the keyboard only for the input matching the current type, email or
     * otherwise phone.
     */
    override fun clearFocus() {
        if (AccountTypeUtil.isEmail(
                mPresenter.getCurrentAccountType())
        ) {
            emailInput?.clearFocus()
            emailInput?.let { ToastUtils.hideSoftInput(activity, it) }
        } else {
            phoneInput?.clearFocus()
            phoneInput?.let { ToastUtils.hideSoftInput(activity, it) }
        }
    }

    override fun handleBackPressed(): Boolean {
        // Closes at most one layer per call, in this order: retry dialog, more-factor panel,
        // privacy panel, terrible panel, then the keyboard. It returns true if it closed
        // something.
        if (dialogFragment?.dialog?.isShowing ?: false) {
            dialogFragment?.dismiss()
            return true
        } else if (moreFactorPanel?.isShowing() ?: false) {
            moreFactorPanel?.dismiss()
            return true
        } else if (privacyPanel?.isShowing() ?: false) {
            privacyPanel?.dismiss()
            return true
        } else if (terriblePanel?.isShowing() ?: false) {
            terriblePanel?.dismiss()
            return true
        }
        // Only when the checker reports state 1 is the keyboard hidden and the container restored.
        // With no checker this step is skipped.
        if (keyboardChecker?.let { keyboardChecker?.getState() == 1 } == true) {
            keyboardChecker?.hideKeyboard()
            onKeyboardStateChanged(false)
            return true
        }
        return false
    }

    override fun initView() {
        mRootView = activity.findViewById<ViewGroup>(IdRes.root_view)
        // A tap on the empty root area behaves like back, closing the topmost panel or the
        // keyboard.
        mRootView.setOnClickListener {
            handleBackPressed()
        }
        (activity.findViewById<View>(IdRes.status_bar_guide_line).layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin = ToastUtils.getStatusBarHeight(activity)
        // Starts the usability timer for the login animation load.
        ZeroUsability.reportStart("Login", "login_anim_load")
        contentView = activity.findViewById<ViewGroup?>(IdRes.content)

        recommendGuideSwitcher = activity.findViewById(IdRes.login_recomment_guide_switcher)

        inputMobileLayout = activity.findViewById(IdRes.ll_input_mobile)
        areaCodeView = activity.findViewById(IdRes.tv_area_code)
        arrowIcon = activity.findViewById(IdRes.icon_arrow)
        phoneInput = activity.findViewById(IdRes.et_phone_input)
        // The phone field gets the area-code view, so it can read or react to the prefix.
        phoneInput?.bindAreaCodeView(areaCodeView)

        historyLayout = activity.findViewById<View>(IdRes.ll_history_user)
        avatarView = activity.findViewById<AvatarImageView?>(IdRes.iv_avatar)
        recentAccountView = activity.findViewById<TextView>(IdRes.tv_recent_account)
        editIcon = activity.findViewById<View?>(IdRes.ic_edit)

        nextLayout = activity.findViewById<View?>(IdRes.ll_next)
        loadingView = activity.findViewById<DtLoadingView?>(IdRes.view_loading)
        fingerprintIcon = activity.findViewById<IconFontTextView?>(IdRes.ic_fingerprint)
        nextTextView = activity.findViewById<TextView?>(IdRes.tv_next)

        emailInputLayout = activity.findViewById<View?>(IdRes.ll_input_email)
        emailInput = activity.findViewById<ClearableEditText?>(IdRes.et_email_input)
        emailInput?.setHint(StringRes.dt_login_mail_placeholder)

        mOtherEntryContainer = activity.findViewById<FrameLayout>(IdRes.other_entry_container)

        // Order matters here: the privacy helper must exist before bindCountryAndInputs, which
        // returns early without it, and before the login-record restore updates the links.
        initPrivacyLinks()

        bindCountryAndInputs()

        resetBottomWidth()

        initCurrentLanguage()

        showBottomButtons()

        // The delegate gets an always-true lambda, a visibility callback that switches the bottom
        // buttons to account-only mode, and a result callback. On failure the result callback puts
        // back the presenter's area code and mobile.
        phoneAuthDelegate.setup({ true }, mPresenter, mController,
            mOtherEntryContainer,
            { visible: Boolean ->
                bottomButtons?.setIsOnlyLoginByAccount(visible)
            }, mRootView, { result: Boolean ->
                updateTerribleVisibility()
                // 号码认证失败时恢复原来的区号和手机号
                if (!result) {
                    areaCodeView?.setText(mPresenter.getCurrentStateCode())
                    phoneInput?.setText(mPresenter.getCurrentMobile())
                }
            })

        AttendanceConfigHelper.getBoolean("enable_attendance_bind_android", true)

        // A second call after the delegate setup only refreshes and shows the buttons, because
        // they already have a parent.
        showBottomButtons()

        initThirdPartyLogin()
    }

    /**
     * True when the input for the current type is visible, meaning the user is typing rather than
     * looking at the history row.
     */
    override fun isStateEdit(): Boolean {
        if (AccountTypeUtil.isEmail(
                mPresenter.getCurrentAccountType())
        ) {
            if (emailInputLayout?.getVisibility() == View.VISIBLE) {
                return true
            }
        } else if (inputMobileLayout?.getVisibility() == View.VISIBLE) {
            return true
        }
        return false
    }

    override fun onAttendanceRegisterClick() {
        // The phone-auth delegate may take over the click, and then no registration page opens.
        if (phoneAuthDelegate.interceptAttendanceRegister()) {
            return
        }
        mController.nav2Register("new_user_pwd_bottom")
    }

    override fun onChangeAccount() {
        // Leaves any phone-auth panel for account login, then turns the history row into a focused
        // editable input.
        phoneAuthDelegate.switchToAccountLogin()
        setEtPhoneOrEmailCleared(true)
    }

    /**
     * Flips between mobile and email, and sets the switch title to the type the user can switch
     * back to. Any other account type is left unchanged.
     */
    override fun onChangeGpAccount() {
        if (AccountTypeUtil.isMobile(
                mPresenter.getCurrentAccountType())
        ) {
            ZeroUsability.reportStepCount("Login",
                "NewGlobalLoginEvent", "SwitchToEmailAccount")
            bottomButtons?.setSwitchTypeTitle(StringRes.dt_login_footer_ordinary_account)
            mPresenter.setCurrentAccountType(AccountTypeUtil.AccountType.TYPE_EMAIL)

        } else if (AccountTypeUtil.isEmail(
                mPresenter.getCurrentAccountType())
        ) {
            ZeroUsability.reportStepCount("Login",
                "NewGlobalLoginEvent", "SwitchToPhoneAccount")
            bottomButtons?.setSwitchTypeTitle(StringRes.dd_cmail_account)
            mPresenter.setCurrentAccountType(AccountTypeUtil.AccountType.TYPE_MOBILE)
        }

        // In new-login global mode the views are updated in place and the keyboard is hidden.
        // Otherwise the input for the new type is filled from history without focus.
        if (FeatureSwitch.isNewLoginEnabled() && RegionChecker.isGlobal()) {
            updatePrivacyLinks()
            updateViewVisibility()
            changeBtnStateNext()
            keyboardChecker?.hideKeyboard()
            onKeyboardStateChanged(false)
        } else {
            setEtPhoneOrEmailCleared(false)
        }
    }

    override fun onKeyboardStateChanged(showing: Boolean) {
        keyboardShown = showing
        // While the keyboard shows, the whole other-entry container is hidden, so bottom buttons
        // do not sit above the keyboard.
        ViewUtils.setVisibilityAll(if (showing) View.GONE else View.VISIBLE, mOtherEntryContainer)
    }

    override fun onPause() {
        keyboardChecker?.onPause()
        onViewPause()
    }

    override fun onRecommendGuide(list: MutableList<LoginRecommendGuideSceneDetailData>?) {
        // An empty or null list hides the guide. Otherwise the guide flag is recorded and tracked,
        // visibility is re-evaluated, and then the data is set.
        if (CollectionUtils.isEmpty(list)) {
            guideShown = false
            updateTerribleVisibility()
        } else {
            UserUtils.setShowLoginRecommendGuide(true)
            SpmTracker.getInstance().ctrlClicked("show_login_recommend_guide")
            guideShown = true
            updateTerribleVisibility()
            recommendGuideSwitcher?.setData(list)
        }
    }

    override fun onRegisterClick() {
        // The phone-auth delegate may take over the click, and then no registration page opens.
        if (phoneAuthDelegate.interceptRegister()) {
            return
        }
        mController.nav2Register("new_user_pwd_bottom")
    }

    override fun onResume() {
        // Each resume clears input focus, so the keyboard is not left open when the screen
        // returns.
        keyboardChecker?.onResume()
        clearFocus()
        startAnim()
        onViewResume()
    }

    override fun onShowTerriblePanel() {
        // Built once with a listener routing certify-login taps through onFactorClick, so they get
        // the privacy check and the factor login.
        if (terriblePanel == null) {
            terriblePanel = TerriblePanel(activity, mRootView)
            terriblePanel?.setTerribleListener(object : TerriblePanel.TerribleListener {
                override fun onCLickCertifyLogin(arg: FidoFactorModel?) {
                    onFactorClick(arg)
                }
            })
        }
        terriblePanel?.setNeedPolicy(isPrivacyDialogNeeded())
        terriblePanel?.reset()
        // Combines code and number with a dash, e.g. "+86" and "13800000000" give
        // "+86-13800000000". A null email or mobile is passed to the panel as "".
        val stateCodeAndCall = StringUtils.concat(
            mPresenter.getCurrentStateCode(), "-", mPresenter.getCurrentMobile())
        val email: String = mPresenter.getCurrentEmail() ?: ""
        val call: String = mPresenter.getCurrentMobile() ?: ""
        val showCall: Boolean =
            mPresenter.getCurrentAccountType() === AccountTypeUtil.AccountType.TYPE_MOBILE
        terriblePanel?.setData(mPresenter.getCurrentFactorObject(),
            stateCodeAndCall, email, call, showCall)
        terriblePanel?.show()
    }

    /**
     * Shows the remembered account in the history row and makes its type current. It sets the
     * presenter's email or mobile from the record. Without a mobile or mail record it only updates
     * visibility.
     */
    override fun resetAccountViewWithLoginRecord(resetForNewStrategy: Boolean) {
        val record: LoginRecordObject? = mPresenter.getCurrentLoginRecord(resetForNewStrategy)

        if (record != null && (record.isAccountMobile() || record.isAccountMail())) {
            // 存在登录记录
            if (record.nick.isNullOrEmpty() && record.mediaId.isNullOrEmpty()) {
                avatarView?.setVisibility(View.GONE)
            } else {
                avatarView?.setAvatar(record.nick, record.mediaId)
                avatarView?.setVisibility(View.VISIBLE)
            }
            inputMobileLayout?.setVisibility(View.GONE)
            emailInputLayout?.setVisibility(View.GONE)
            historyLayout?.setVisibility(View.VISIBLE)
            if (record.isAccountMail()) {
                // The edit flag defaults to the untyped isEdited(). In new-login mode it is the
                // mail-side flag.
                var edited: Boolean = mPresenter.isEdited()
                if (FeatureSwitch.isNewLoginEnabled()) {
                    edited = mPresenter.isEdited(true)
                }
                // An unedited record shows the masked mail. After an edit the full mail is shown,
                // and a record with no mail leaves the text as it was.
                if (!record.mail.isNullOrEmpty() && !edited) {
                    Logger.info("LoginViewManager",
                        "has login record:" + record.mail)
                    recentAccountView?.setText(EmailMaskUtils.mask(record.mail))
                } else if (!record.mail.isNullOrEmpty()) {
                    Logger.info("LoginViewManager",
                        "has login record:" + record.mail)
                    recentAccountView?.setText(record.mail)
                }
                mPresenter.setCurrentEmail(record.mail)

                bottomButtons?.setSwitchTypeTitle(StringRes.dt_login_footer_ordinary_account)

                val accountType: AccountTypeUtil.AccountType = AccountTypeUtil.AccountType.TYPE_EMAIL
                // Both the initial record type and the current type are set, and then the global
                // switcher refreshes to match.
                mPresenter.setInitLoginRecordAccountType(accountType)
                mPresenter.setCurrentAccountType(accountType)
                gpAccountSwitcher?.refresh()

            } else {
                var edited: Boolean = mPresenter.isEdited()
                if (FeatureSwitch.isNewLoginEnabled()) {
                    edited = mPresenter.isEdited(false)
                }
                // The masked mobile is used while that side is unedited. Otherwise the full mobile
                // is formatted, and with neither the text stays unchanged.
                if (!record.mobileDesensitize.isNullOrEmpty() && !edited) {
                    Logger.info("LoginViewManager",
                        "has login record:" + record.mobileDesensitize)
                    recentAccountView?.setText(PhoneMaskUtils.formatMobile(record.mobileDesensitize))
                } else if (!record.mobile.isNullOrEmpty()) {
                    Logger.info("LoginViewManager",
                        "has login record:" + record.mobile)
                    recentAccountView?.setText(PhoneMaskUtils.formatMobile(record.mobile))
                }
                // A code without "+" gets one, e.g. "86" becomes "+86". An empty code leaves the
                // area-code view as it was.
                if (!record.stateCode.isNullOrEmpty()) {
                    areaCodeView?.setText(
                        if (record.stateCode.startsWith("+"))
                            record.stateCode
                        else "+" + record.stateCode
                    )
                }

                mPresenter.setCurrentMobile(record.stateCode, record.mobile)

                bottomButtons?.setSwitchTypeTitle(StringRes.dd_cmail_account)
                val accountType: AccountTypeUtil.AccountType = AccountTypeUtil.AccountType.TYPE_MOBILE
                mPresenter.setInitLoginRecordAccountType(accountType)
                mPresenter.setCurrentAccountType(accountType)
                gpAccountSwitcher?.refresh()
            }

            /**
             * Link visibility is applied again because the account type or state code may have
             * changed.
             */
            updatePrivacyLinks()
        } else {
            // 没有历史记录
            updateViewVisibility()
        }

        //检测方式设置后，还需要重新设置按钮状态
        changeBtnStateNext()
    }

    /**
     * Caps the content width on wide screens. E.g. at density 2, 480dp is 960px, so a 2000px
     * screen gets 960px, while a 1080px screen at density 3 (1440px cap) stays MATCH_PARENT.
     */
    override fun resetBottomWidth() {
        val layoutParams: ViewGroup.LayoutParams? = contentView?.layoutParams
            ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val minWidth: Int = ToastUtils.dp2px(activity, 480f)
        if ((ToastUtils.getScreenWidth(activity) > minWidth)) {
            layoutParams?.width = minWidth
        } else {
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        contentView?.layoutParams = layoutParams
    }

    override fun resetMobileViewWithLoginRecord(resetForNewStrategy: Boolean) {
        // The phone-only variant of the record restore. It touches neither the email layout nor
        // the account type.
        val record = mPresenter.getCurrentLoginRecord(resetForNewStrategy)
        if (record != null && record.isAccountMobile()) {
            // 存在登录记录
            if (record.nick.isNullOrEmpty() && record.mediaId.isNullOrEmpty()) {
                avatarView?.setVisibility(View.GONE)
            } else {
                avatarView?.setAvatar(record.nick, record.mediaId)
                avatarView?.setVisibility(View.VISIBLE)
            }
            inputMobileLayout?.setVisibility(View.GONE)
            historyLayout?.setVisibility(View.VISIBLE)

            if (!record.stateCode.isNullOrEmpty()) {
                areaCodeView?.setText(
                    if (record.stateCode.startsWith("+"))
                        record.stateCode
                    else "+" + record.stateCode
                )
                // Area code and arrow are forced visible for any code other than "+86". With "+86"
                // their visibility is left as it was.
                if ("+86" != areaCodeView?.text) {
                    ViewUtils.setVisibilityAll(View.VISIBLE, areaCodeView, arrowIcon)
                }
            }
            mPresenter.setCurrentMobile(record.stateCode, record.mobile)

        } else {
            // 没有历史记录
            inputMobileLayout?.setVisibility(View.VISIBLE)
            historyLayout?.setVisibility(View.GONE)
        }

        //检测方式设置后，还需要重新设置按钮状态
        changeBtnStateNext()
    }

    override fun resetPanelWidth() {
        // Calls show() again on each panel that is currently showing and leaves hidden panels
        // untouched.
        if (moreFactorPanel?.isShowing() == true) {
            moreFactorPanel?.show()
        }
        if (privacyPanel?.isShowing() == true) {
            privacyPanel?.show()
        }
        if (terriblePanel?.isShowing() == true) {
            terriblePanel?.show()
        }
    }

    override fun setAreaCodeView(areaCode: String?) {
        // A null or empty code hides both the area-code view and the arrow. The presenter still
        // receives that value below.
        if (areaCode.isNullOrEmpty()) {
            areaCodeView?.setVisibility(View.GONE)
            arrowIcon?.setVisibility(View.GONE)
        } else {
            areaCodeView?.setVisibility(View.VISIBLE)
            arrowIcon?.setVisibility(View.VISIBLE)
            areaCodeView?.setText(areaCode)
            // The content description joins the select-area label and the code for screen readers.
            areaCodeView?.setContentDescription(
                StringUtils.concatObjects(
                    activity.getString(StringRes.login_title_select_area), areaCode))
        }

        mPresenter.setCurrentStateCode(areaCode)
        // The state code may toggle the "+86" rule, so the links are refreshed.
        updatePrivacyLinks()
    }

    override fun setEtEmailView() {
        // Refills the email field from the presenter only when the field is empty, so text the
        // user typed is never overwritten.
        val newMail: String? = emailInput?.text?.toString()?.trim { it <= ' ' }
        if (newMail.isNullOrEmpty()) {
            val record: String? = mPresenter.getCurrentEmail()
            if (!record.isNullOrEmpty()) {
                this.emailInput?.setText(mPresenter.getCurrentEmail())
            }
        }
    }

    override fun setEtPhoneView() {
        // Refills the phone field with the formatted presenter mobile and the stored area code
        // only when the field is empty.
        val newPhone: String? = phoneInput?.getTrimText()
        if (newPhone.isNullOrEmpty()) {
            val record: String? = mPresenter.getCurrentMobile()
            if (!record.isNullOrEmpty()) {
                phoneInput?.setText(
                    PhoneMaskUtils.formatMobile(mPresenter.getCurrentMobile()))
                areaCodeView?.setText(mPresenter.getCurrentStateCode())
            }
        }
    }

    override fun setMobile(mobile: String?) {
        // Keeps the current state code, stores the new mobile and fills the field if it is empty.
        mPresenter.setCurrentMobile(mPresenter.getCurrentStateCode(), mobile)
        setEtPhoneView()
    }

    override fun setPresenter(presenter: LoginContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * Shows a single-button alert with the message, or the generic error text when the message is
     * empty.
     */
    override fun showErrorAlert(title: String?, message: String?) {
        val alert: DtAlertDialogFragment.Builder =
            DtAlertDialogFragment.Builder(
                activity, activity.getSupportFragmentManager())
        if (message.isNullOrEmpty()) {
            alert.setMessage(activity.getString(StringRes.h5_task_error))
        } else {
            alert.setMessage(message)
        }
        alert.setPositiveButton(StringRes.dt_i_know, DialogInterface.OnClickListener { dialog, _ ->
            dialog?.dismiss()
        })
        alert.show()
    }

    /**
     * 号码回收提示弹窗，可注册新账号或查看历史账号
     *
     * @param data 当前因子信息
     */
    override fun showHistoryAccountDialog(data: FactorObject) {
        // Offers two actions: register, which goes to registration tagged with the dialog source,
        // or open the factor object's historyUrl in a no-login web view. Tablets get an alert and
        // other devices a bottom sheet.
        ModalDialogBuilder().setFragmentManager(activity.supportFragmentManager)
            .setTitle(activity.getString(StringRes.dt_login_recycle_number_alert_title)) // 标题
            .setMessage(String.format(
                activity.getString(StringRes.dt_login_recycle_number_alert_tips),
                activity.getString(StringRes.dt_login_recycle_number_register))) // 内容
            .setButtons(listOf(DialogButton(activity.getString(
                StringRes.dt_login_recycle_number_register), 1
            ) { _ ->
                mController.nav2Register("new_user_history_account_dialog")
            }, DialogButton(activity.getString(
                StringRes.dt_login_recycle_number_show_history), 0
            ) { _ ->
                Logger.info("LoginViewManager", "onClick HistoryAccountDialog show history")
                // The web view reads the page address from the "url" key.
                val bundle: Bundle = Bundle()
                bundle.putString("url", data.historyUrl)
                LightAppRuntimeReverseInterface.getInterfaceImpl()
                    .navToNoLoginCommonWebView(activity, bundle)
            })) // 按钮
            .setButtonOrientation(3) // 按钮方向
            .setCancelable(true) // 取消
            .setDialogType(
                if (
                    (DeviceStatusConfig.isTablet(null))
                ) ModalDialogBuilder.DialogType.ALERT else ModalDialogBuilder.DialogType.BOTTOM_SHEET
            )
            .show()
    }

    /**
     * Picks what the next button offers. It tries, in order: a biometric factor for the remembered
     * account, the last used factor, the first available factor by configured priority, then the
     * first server factor. If none is found it opens the panel.
     */
    override fun showMoreFactor(onlyShowFactor: Boolean) {
        if (onlyShowFactor) {
            showMoreFactorPanel(true)
            return
        }
        // When the phone-auth login panel is showing or a factor button is already on display, it
        // goes straight to the more-factor panel.
        if (!phoneAuthDelegate.isPanelShowing(LoginPhoneAuthViewManager.PanelType.Login) && currentFactor == null) {
            bottomButtons?.setIsFocusingAccount(true)
            val availableLoginFactors = getAvailableLoginFactors()
            //优先touchId登录
            val biometricFactor: FidoFactorModel? = mPresenter.getCurrentFactorObject()?.getBiometricFactor()
            // Biometric starts at once, but only if the record's openId (0 when there is no
            // record) is the same account as the current id.
            if (biometricFactor != null
                && AccountIdUtils.isSameAccount(
                    mPresenter.getCurrentLoginRecord(false)?.openId
                        ?: 0L, mPresenter.getCurrentAccountId())
            ) {
                changeBtnStateFirstFactor()
                onFactorClick(biometricFactor)
                return
            }
            //本地有因子使用记录，按上次使用记录显示
            val lastLoginFactor: LoginFactor? = LastLoginFactorHelper.getLoginFactor(
                mPresenter.getCurrentAccountId())
            // The last used factor qualifies if it is not biometric, is not alipay while
            // AlipayHelper reports it unavailable, appears in the configured list and is offered
            // by the server.
            if (lastLoginFactor != null && (LoginFactor.nativeBiometric != lastLoginFactor
                        && (lastLoginFactor !== LoginFactor.alipay || !AlipayHelper.isAlipayUnavailable())
                        && availableLoginFactors.contains(lastLoginFactor)
                        && mPresenter.getCurrentFactorObject()?.factors?.firstOrNull { lastLoginFactor.code() == it.factorCode } != null)
            ) {
                showFactorButton(lastLoginFactor)
                return
            }

            //按因子优先级显示
            var firstFactor: LoginFactor? = null
            // The configured order decides: e.g. with pwd before sms and the server offering both,
            // pwd is chosen. Biometric is always skipped here.
            for (loginFactor in availableLoginFactors) {
                if ((loginFactor != LoginFactor.nativeBiometric
                            && (loginFactor !== LoginFactor.alipay || !AlipayHelper.isAlipayUnavailable())
                            && mPresenter.getCurrentFactorObject()?.factors?.firstOrNull { loginFactor.code() == it.factorCode } != null)
                ) {
                    firstFactor = loginFactor
                    break
                }
            }
            // If nothing in the configured order matched, the server's first factor is used even
            // when it is outside the configured list.
            if (firstFactor == null) {
                firstFactor = LoginFactor.getFactor(
                    mPresenter.getCurrentFactorObject()?.factors?.firstOrNull()?.factorCode)
            }
            //找到可用因子，直接显示该因子按钮
            if (firstFactor != null) {
                showFactorButton(firstFactor)
                return
            }
            //没有可用因子，显示更多弹窗
            showMoreFactorPanel(false)
            return
        }
        showMoreFactorPanel(false)
    }

    /**
     * Replaces any previous retry dialog. Silent errors lose their message, so the generic error
     * text is shown instead.
     */
    override fun showRetryDialog(arg: LoginFlowState?, errorCode: String?, errorMsg: String?) {
        var message = errorMsg
        dialogFragment?.let {
            it.dismissAllowingStateLoss()
            dialogFragment = null
        }
        val alert: DtAlertDialogFragment.Builder = DtAlertDialogFragment.Builder(
            activity, activity.supportFragmentManager)
        alert.setTitle(activity.getString(StringRes.dt_cmail_login_bind_alert_title))
        if (LoginErrorHelper.isSilentError(arg)) {
            message = null
        }
        if (message.isNullOrEmpty()) {
            alert.setMessage(activity.getString(StringRes.h5_task_error))
        } else {
            alert.setMessage(message)
        }
        // Code "283960135" or a failed aliyunSim factor login switches back to account login.
        // "local_quick_login_failed" queries factors again. Any other non-silent error opens the
        // more-factor choice, and silent errors get no negative button.
        if (("283960135" == errorCode
                    || (arg != null && arg.isLoginByFactor()
                    && arg.getFactorCode() == LoginFactor.aliyunSim.code()))) {
            alert.setNegativeButton(StringRes.dt_login_other_type, DialogInterface.OnClickListener { dialog, which ->
                phoneAuthDelegate.switchToAccountLogin()
            })
        } else if ("local_quick_login_failed" == errorCode) {
            alert.setNegativeButton(StringRes.dt_login_other_type, DialogInterface.OnClickListener { dialog, which ->
                mPresenter.queryFactorList()
            })
        } else if (!LoginErrorHelper.isSilentError(arg)) {
            alert.setNegativeButton(StringRes.dt_login_other_type, DialogInterface.OnClickListener { dialog, which ->
                showMoreFactor(false)
            })
        }

        val code: String? = arg?.getFactorModel()?.factorCode
        // "283960135" makes the dialog non-cancelable and adds no positive button. A failed native
        // biometric gets a retry with the same model, and everything else gets a cancel button.
        if ("283960135" == errorCode) {
            alert.setCancelable(false)
        } else if (LoginFactor.nativeBiometric.code() == code) {
            alert.setPositiveButton(StringRes.dt_common_retry, DialogInterface.OnClickListener { dialog, which ->
                onFactorClick(arg?.getFactorModel())
            })
        } else {
            alert.setPositiveButton(StringRes.cancel, DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
            })
        }

        // The reference is kept so that back handling and the next call can dismiss this dialog.
        dialogFragment = alert.show()

    }

    /**
     * Shows the factor's icon and description on the next button and remembers the factor, so
     * onLoginNext can log in with it directly.
     */
    fun showFactorButton(currentType: LoginFactor) {
        loadingView?.setVisibility(View.GONE)
        fingerprintIcon?.setVisibility(View.VISIBLE)
        nextTextView?.setVisibility(View.VISIBLE)
        fingerprintIcon?.text = activity.getString(currentType.getIconFontV2StrId())
        nextTextView?.setText(activity.getString(currentType.getDescId()))
        currentFactor = currentType
    }

    fun setEtPhoneOrEmailCleared(needSetFocused: Boolean) {
        // 根据历史记录的账号类型恢复编辑状态
        if (FeatureSwitch.isNewLoginEnabled()) {
            // In new-login mode the edit flag of the record's side is set first, so
            // updateViewVisibility below shows the input instead of the history row.
            mPresenter.getCurrentLoginRecord(false)
                ?.let { mPresenter.setEdited(it.isAccountMail()) }
        }
        updatePrivacyLinks()
        updateViewVisibility()

        var editText: EditText? = phoneInput

        val historyAccountText = recentAccountView?.text.toString()
        // Masked history text is not copied into the input. E.g. "138****0000" leaves the phone
        // field empty, while "13800000000" fills it.
        val historyAccountTextIsMasked = historyAccountText.contains("*")
        if (AccountTypeUtil.isMobile(
                mPresenter.getCurrentAccountType())
        ) {
            editText = this.phoneInput
            // 切换手机号逻辑
            if (!historyAccountTextIsMasked) {
                this.phoneInput?.setText(historyAccountText)
            } else {
                this.phoneInput?.setText("")
            }
        } else if (AccountTypeUtil.isEmail(
                mPresenter.getCurrentAccountType())
        ) {
            editText = this.emailInput
            // 切换邮箱登录
            if (!historyAccountTextIsMasked &&
                AccountTypeUtil.isValidEmail(historyAccountText)
            ) {
                this.emailInput?.setText(historyAccountText)
            } else {
                this.emailInput?.setText("")
            }
        }

        editText?.also { editText ->
            editText.setSelection(editText.getText().length)

            //将登录按钮置回输入态
            changeBtnStateNext()

            if (needSetFocused) {
                editText.requestFocus(View.FOCUS_DOWN, null)
                if (keyboardChecker is KeyboardCheckerV2) {
                    (keyboardChecker as KeyboardCheckerV2).showKeyboard(editText)
                }
            }
        }
    }

    /**
     * 点击下一步：当前显示的因子可用时直接用该因子登录，否则重新查询登录因子
     */
    private fun onLoginNext() {
        // Looks for a server factor whose code maps to the factor on the button. With no factor on
        // display this always yields null.
        val availableFactor: FidoFactorModel? =
            mPresenter.getCurrentFactorObject()?.factors?.firstOrNull { model ->
                currentFactor != null
                        && LoginFactor.getFactor(model.factorCode) == currentFactor
            }

        if (availableFactor != null) {
            // The button's factor is used only while the factor object reports itself available.
            // Otherwise the button drops back to "next" without logging in.
            if (mPresenter.getCurrentFactorObject()?.isAvailable() ?: false) {
                mController.loginByFactor(availableFactor)
            } else {
                changeBtnStateNext()
            }
        } else {
            // With no matching factor, the record view is restored with resetForNewStrategy set to
            // false, and factors are queried again, through the exclusive Prepare node when it
            // applies.
            resetAccountViewWithLoginRecord(false)
            checkRealmAndQueryFactors()
        }
    }

    fun isPrivacyDialogNeeded(): Boolean {
        // False only for a mobile account with "+86", the same case in which updatePrivacyLinks
        // hides the links.
        return !(mPresenter.getCurrentAccountType() == AccountTypeUtil.AccountType.TYPE_MOBILE
                && "+86" == mPresenter.getCurrentStateCode())
    }

    override fun dismissLoading() {
        activity.dismissLoadingDialog()
    }

    override fun getRootView(): ViewGroup {
        return mRootView
    }

    override fun isAccountDesensitize(): Boolean {
        // The history text counts as masked when it contains "*".
        return recentAccountView?.text.toString().contains("*")
    }

    override fun isActive(): Boolean {
        return ToastUtils.isActivityAlive(activity)
    }

    /**
     * Always false, whatever the phone text holds.
     */
    override fun isPhoneDesensitize(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Releases the locale helper bound to the area-code view in bindCountryAndInputs.
        localeHelper.release()
    }

    override fun onFactorClick(model: FidoFactorModel?) {
        // Routes through onThirdPartyFactor with no options, so factor taps close the panels and
        // get the privacy check.
        onThirdPartyFactor(model, null)
    }

    override fun onHideSimLoginPanel() {
        phoneAuthDelegate.switchToAccountLogin()
    }

    override fun onLoginRecordLoaded() {
        phoneAuthDelegate.onLoginRecordLoaded()
    }

    override fun onThirdPartyClick() {
        // Turns the third-party manager to third-party mode. Nothing happens if third-party login
        // was never set up.
        thirdPartyManager?.switchMode(true, true)
    }

    override fun setPrivacyCheck(checked: Boolean) {
        // Ticks or clears the consent checkbox. Without a privacy helper nothing happens.
        privacyChecker?.setChecked(checked)
    }

    override fun setPrivacyChecked(checked: Boolean) {
        // Behaves exactly like setPrivacyCheck.
        privacyChecker?.setChecked(checked)
    }

    override fun showError(errorCode: String?, errorMsg: String?) {
        ToastUtils.showError(errorCode, errorMsg)
    }

    override fun showFastSimLocalFailDialog() {
        // On the failure page's action the delegate goes back to account login.
        FastSimLoginUtils.showPhoneAuthFailedFragment(activity) {
            phoneAuthDelegate.switchToAccountLogin()
        }
    }

    override fun showLoading() {
        activity.showLoadingDialog()
    }

    override fun startAnim() {
    }


    /**
     * Shared by the bottom buttons and the third-party manager. Every entry except account login,
     * other-verify, switch-type and attendance first clears the tablet flag.
     */
    private val bottomButtonListener: LoginBottomButtonsView.OnBottomButtonClickListener =
        object : LoginBottomButtonsView.OnBottomButtonClickListener {
            override fun onAddConfClicked() {
                Logger.info("LoginViewManager", "onAddConfClicked")
                LoginFlowHelper.setTabletLogin(false)
                DoraemonUT.uploadClickPropsWithSpmD(null,
                    "Login_V2_Join_Conf",
                    null,
                    "Login_V2_Join_Conf")
                val mmi = MainModuleInterface.getInstance()
                // Opens the join-conference action through the main module's URI handler.
                mmi.openUri(activity, Uri.parse("dingtalk://dingtalkclient/action/join_conf"), null)
                MfaEventTracker.trackEvent("ClickJoinMeeting")
            }

            override fun onExclusiveClicked() {
                Logger.info("LoginViewManager", "onExclusiveClicked")
                LoginFlowHelper.setTabletLogin(false)
                PageNavigator.navToExclusiveLogin(activity)
                DoraemonUT.uploadClickPropsWithSpmD(null,
                    "Login_Button_Enterprise_Account",
                    null,
                    "Login_Button_Enterprise_Account")
                MfaEventTracker.trackEvent("ClickEntACCT")
            }

            override fun onLoginByAccountClicked() {
                Logger.info("LoginViewManager", "onLoginByAccountClicked")
                // Leaves the phone-auth panel for the account input.
                phoneAuthDelegate.switchToAccountLogin()
            }

            override fun onMoreClicked() {
                Logger.info("LoginViewManager", "onMoreClicked")
                LoginFlowHelper.setTabletLogin(false)
                // Opens the more-factor panel without the current factor object.
                showMoreFactor(true)
                DoraemonUT.uploadClickPropsWithSpmD(null,
                    "Login_Button_More",
                    null,
                    "Login_Button_More")
            }

            override fun onOtherVerifyClicked() {
                Logger.info("LoginViewManager", "onOtherVerifyClicked")
                // Opens the more-factor panel with the current factor object.
                showMoreFactorPanel(false)
            }

            override fun onRegisterClicked() {
                Logger.info("LoginViewManager", "onRegisterClicked")
                LoginFlowHelper.setTabletLogin(false)
                onRegisterClick()
                DoraemonUT.uploadClickPropsWithSpmD(null,
                    "Login_Button_Register_Account",
                    null,
                    "Login_Button_Register_Account")
            }

            override fun onScanLoginClicked(forTablet: Boolean) {
                Logger.info("LoginViewManager", "onScanLoginClicked")
                onScanLogin(forTablet)
            }

            override fun onSwitchTypeClicked() {
                Logger.info("LoginViewManager", "onSwitchTypeClicked")
                // Same path as the global account switcher: flips between mobile and email.
                onChangeGpAccount()
            }

            override fun onAttendanceClicked() {
            }
        }

    fun atLeastOneThirdAppLoginEnabled(): Boolean {
        // True when any of the four third-app login switches is on.
        return FeatureSwitch.isFirstThirdAppLoginEnabled() || FeatureSwitch.isSecondThirdAppLoginEnabled()
                || FeatureSwitch.isThirdThirdAppLoginEnabled() || FeatureSwitch.isFourthThirdAppLoginEnabled()
    }

    fun onViewPause() {
    }

    fun onViewResume() {
    }

    companion object {
        /** Goes on with the sign-in once the user accepted the agreements in the privacy panel. */
        fun proceedAfterPrivacyCheck(viewManager: LoginViewManagerV2) {
            // Calls onLoginNext directly, without checking the consent checkbox itself.
            viewManager.onLoginNext()
        }
    }


}
