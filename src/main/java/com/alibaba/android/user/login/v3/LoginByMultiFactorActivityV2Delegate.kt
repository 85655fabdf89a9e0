/*
 * Drives the multi-factor login screen for its host activity. onCreate builds the view manager and
 * presenter, links them, restores a saved mobile or email and registers a local broadcast
 * receiver; onDestroy removes the receiver and the extension registration. Login and registration
 * requests fill a flow state, usually the presenter's, and pass it to LoginRouter with
 * flowListener, whose error callback posts a FlowErrorRunnable to the UI thread. The view and
 * presenter fields stay null until onCreate, so most methods return early before then.
 * Registration navigation withholds masked account data before checking the register type.
 */
package com.alibaba.android.user.login.v3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel
import com.alibaba.android.rimet.exclusive.ExclusiveInterface
import com.alibaba.android.user.login.extensionpoint.LoginExtensionManager
import com.alibaba.android.user.login.flow.FlowEngine
import com.alibaba.android.user.login.global.AccountTypeUtil
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.usability.ZeroUsability

import unnamed.AccountActionDialog
import unnamed.ColorRes
import unnamed.FeatureSwitch
import unnamed.LayoutRes
import unnamed.LoginAccountExtractor
import unnamed.LoginRouter
import unnamed.LoginFlowState
import unnamed.Logger
import unnamed.PageNavigator
import unnamed.RegisterTypeChecker
import unnamed.ToastUtils

class LoginByMultiFactorActivityV2Delegate(private val activity: LoginByMultiFactorActivity) :
    LoginContract.Controller {

    /**
     * Both fields are set only in onCreate. The null checks at the top of the other methods depend
     * on that.
     */
    private var view: LoginContract.View? = null
    private var presenter: LoginContract.Presenter? = null

    fun onConfigurationChanged() {
        val view = this.view ?: return
        view.resetBottomWidth()
        view.resetPanelWidth()
        Logger.info(TAG, "onConfigurationChanged")
    }

    fun onCreate(bundle: Bundle?) {
        activity.setContentView(LayoutRes.layout_login_entry)
        // Resize shrinks the layout above the soft keyboard; hidden keeps the keyboard closed when
        // the screen opens.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val placeholder = activity.findViewById<View?>(activity.immersiveStatusBarPlaceholderId)
        placeholder?.visibility = View.GONE
        activity.setImmersiveStatusBarBackgroundColor(activity.resources.getColor(ColorRes.ui_common_fg_z1_color))
        val intent = activity.intent
        // When true, the stored login record is not loaded further down, so the form starts
        // without the last account.
        val isLoginOther = intent.getBooleanExtra("intent_key_login_other", false)

        val viewManager = LoginViewManagerV2(activity, this)
        view = viewManager
        val presenterImpl = LoginPresenterImpl(viewManager, this)
        presenter = presenterImpl
        // The presenter is handed to the view before initView, so it is already in place while the
        // view sets itself up.
        viewManager.setPresenter(presenterImpl)
        viewManager.initView()
        registerBroadcastReceiver()
        // Restoring runs after initView so the setEt...View calls have widgets to fill. Email is
        // restored second, so if both are present its edited flag is the last one set.
        restoreMobileFromIntent(bundle)
        restoreEmailFromIntent(bundle)

        if (!isLoginOther) {
            presenterImpl.loadLoginRecord()
        }
        presenterImpl.initRecommendGuide()

        LoginExtensionManager.getInstance().register(activity)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The extension manager is asked only when exclusive mode is on. A false return means the
        // result was not consumed here.
        if (ExclusiveInterface.getInstance().isExclusiveEnabled() && LoginExtensionManager.getInstance().handleActivityResult(activity, requestCode, resultCode, data)) {
            Logger.info(TAG, "onActivityResult handled by LoginNode")
            return true
        }
        return false
    }

    fun onResume() {
        val view = this.view ?: return
        view.onResume()
    }

    fun onPause() {
        val view = this.view ?: return
        view.onPause()
    }

    fun onBackPressed(): Boolean {
        val view = this.view ?: return false
        return view.handleBackPressed()
    }

    override fun loginByFactor(factor: FidoFactorModel?) {
        loginByFactor(factor, null)
    }

    /**
     * If newContext is true, the presenter's context is replaced by a fresh LoginFlowState, so the
     * factor, register flag and hint go on a state the presenter does not hold. With null options
     * the presenter's state is reused, register becomes false and no hint is set; an empty hint is
     * also skipped.
     */
    override fun loginByFactor(factor: FidoFactorModel?, options: LoginContract.Controller.LoginOptions?) {
        val presenter = this.presenter ?: return
        var state = presenter.getLoginContext()
        if (options != null && options.newContext) {
            state = LoginFlowState()
        }
        state.setFactor(factor)
        state.register = options?.isRegister ?: false
        options?.hint?.let {
            if (it.isNotEmpty()) {
                state.setHint(it)
            }
        }
        state.setScene("login")
        LoginRouter.start(activity, state, flowListener)
    }

    fun onSaveInstanceState(bundle: Bundle) {
        val presenter = this.presenter ?: return
        val view = this.view ?: return
        // A masked account the user has not edited is not saved, so its masked value is never
        // restored. Otherwise email takes priority over mobile.
        if (!view.isStateEdit() && view.isAccountDesensitize()) return
        if (AccountTypeUtil.isEmail(presenter.getCurrentAccountType())) {
            bundle.putString("intent_key_display_email", presenter.getCurrentEmail())
        } else if (AccountTypeUtil.isMobile(presenter.getCurrentAccountType())) {
            bundle.putString("areaCode", presenter.getCurrentStateCode())
            bundle.putString("phone", presenter.getCurrentMobile())
        }
    }

    fun onDestroy(): Unit? {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        LoginExtensionManager.getInstance().unregister(activity)
        // Returns null when onCreate never ran, because the view is still unset.
        return view?.onDestroy()
    }

    override fun nav2H5Page(url: String?) {
        // A null or empty url is ignored, and no page opens.
        if (url.isNullOrEmpty()) return
        val bundle = Bundle()
        bundle.putString("url", url)
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(activity, bundle)
    }

    override fun nav2Register(fromPage: String?) {
        val presenter = this.presenter ?: return
        val view = this.view ?: return
        ZeroUsability.reportStart("Login", "Register", fromPage)
        activity.showLoadingDialog()

        var displayEmail: String? = null
        var stateCode: String? = null
        var displayPhone: String? = null
        // The three values stay null unless the account is edited or unmasked. Email fills only
        // displayEmail; every other type fills area code and phone.
        if (!view.isStateEdit() && view.isAccountDesensitize()) {
            // desensitized account: nothing is passed on
        } else if (AccountTypeUtil.isEmail(presenter.getCurrentAccountType())) {
            displayEmail = presenter.getCurrentEmail()
        } else {
            stateCode = presenter.getCurrentStateCode()
            displayPhone = presenter.getCurrentMobile()
        }

        Logger.info(TAG, "query register Type v2")
        // the account type is only passed on after error 11011 for an edited, non-empty account
        val originAccountType = if ("pwd_login_error_11011" == fromPage &&
            view.isStateEdit() &&
            !presenter.getCurrentAccountId().isNullOrEmpty()
        ) {
            presenter.getCurrentAccountType()
        } else {
            null
        }

        // Any of the account values may be null here. If RegisterTypeChecker runs the Runnable, a
        // dialog offers registration with the phone and area code gathered above, or an account
        // switch.
        RegisterTypeChecker.check(
            activity,
            displayEmail,
            stateCode,
            displayPhone,
            originAccountType,
            Runnable { showAccountActionDialog(activity, view, displayPhone, stateCode) }
        )
    }

    override fun nav2StudentPage() {
        val presenter = this.presenter ?: return
        val view = this.view ?: return
        // The real mobile is passed only when the user edited it or it is not masked; otherwise an
        // empty string is passed, and a null mobile also becomes empty.
        var phone = if (view.isStateEdit() || !view.isPhoneDesensitize()) {
            presenter.getCurrentMobile()
        } else {
            ""
        }
        PageNavigator.openStudentPage(activity, phone ?: "")
    }

    /**
     * This is read from the launch intent on every call, and false when the extra is missing.
     */
    override fun isOnlyLogin(): Boolean =
        activity.intent.getBooleanExtra("intent_key_only_login", false)

    override fun registerByFactor(factor: FidoFactorModel?) {
        val presenter = this.presenter ?: return
        // Unlike loginByFactor, this always reuses the presenter's context and never sets a hint.
        val state = presenter.getLoginContext()
        state.setFactor(factor)
        state.register = true
        state.setScene("reg")
        LoginRouter.start(activity, state, flowListener)
    }

    private fun restoreMobileFromIntent(savedInstanceState: Bundle?) {
        val presenter = this.presenter ?: return
        val view = this.view ?: return
        // Mobile and area code come from the saved bundle or the launch intent. A pair with an
        // empty area code is ignored entirely.
        val mobileAndCode = LoginAccountExtractor.getMobileAndAreaCode(savedInstanceState, activity.intent)
        if (mobileAndCode != null) {
            val mobile = mobileAndCode.first
            val areaCode = mobileAndCode.second
            if (areaCode.isNotEmpty()) {
                presenter.setCurrentMobile(mobile, areaCode)
                // With the feature switch on, a restored mobile is marked not edited, while a
                // restored email below is marked edited.
                if (FeatureSwitch.isEnabled()) {
                    presenter.setEdited(false)
                } else {
                    presenter.setEdited()
                }
                view.setEtPhoneView()
            }
        }
    }

    private fun restoreEmailFromIntent(savedInstanceState: Bundle?) {
        val presenter = this.presenter ?: return
        val view = this.view ?: return
        val email = LoginAccountExtractor.getEmailAddress(savedInstanceState, activity.intent)
        if (!email.isNullOrEmpty()) {
            presenter.setCurrentEmail(email)
            if (FeatureSwitch.isEnabled()) {
                presenter.setEdited(true)
            } else {
                presenter.setEdited()
            }
            view.setEtEmailView()
        }
    }

    private fun registerBroadcastReceiver() {
        // One receiver handles three actions: area-code selection, privacy agreement and
        // dark-theme change. It is registered with LocalBroadcastManager, so only broadcasts sent
        // inside this process reach it.
        val filter = IntentFilter("com.workapp.select.area")
        filter.addAction(ACTION_PRIVACY_AGREEMENT)
        filter.addAction("com.workapp.action.darkthemechange")
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val activity = activity
            val view = view ?: return
            // Broadcasts that arrive before onCreate, after the activity is no longer alive, or
            // with a null intent are dropped.
            if (!ToastUtils.isAlive(activity) || intent == null) return
            when (intent.action) {
                "com.workapp.select.area" -> {
                    // The plus sign is added here, so a code extra of 86 is shown as +86.
                    val stateCode = "+" + intent.getStringExtra("code")
                    Logger.info(TAG, "select stateCode: $stateCode")
                    view.setAreaCodeView(stateCode)
                }
                ACTION_PRIVACY_AGREEMENT -> {
                    Logger.report(activity, "privacy_broadcast_agreement")
                    Logger.info(TAG, "action_privacy_agreement")
                    view.setPrivacyCheck(true)
                }
                "com.workapp.action.darkthemechange" -> {
                    Logger.info(TAG, "action_dark_theme_change, recreate")
                    // Recreating the activity reloads its layout and colors under the new theme.
                    activity.recreate()
                }
            }
        }
    }

    val flowListener = object : FlowEngine.FlowStateListener<LoginFlowState> {
        override fun onFlowFinish(state: LoginFlowState?) {
        }

        override fun onFlowError(state: LoginFlowState?, code: String?, message: String?) {
            val presenter = this@LoginByMultiFactorActivityV2Delegate.presenter ?: return
            val view = this@LoginByMultiFactorActivityV2Delegate.view ?: return
            Logger.info(TAG, "$code,$message")
            // Errors that arrive once the view is inactive, or that come without a state, are
            // dropped. The remaining ones are posted to the UI thread, because FlowErrorRunnable
            // updates views.
            if (!view.isActive) return
            if (state == null) return
            activity.runOnUiThread(FlowErrorRunnable(view, code, state, presenter, message))
        }

        override fun onFlowStop() {
        }
    }

    companion object {
        private const val TAG = "LoginByMultiFactorActivity"
        private const val ACTION_PRIVACY_AGREEMENT = "internal_action_privacy_agreement"

        /**
         * Called only from the register button of the account action dialog, and no extra argument
         * is passed.
         */
        private fun navigateToRegister(activity: LoginByMultiFactorActivity, phone: String?, stateCode: String?) {
            Logger.info(TAG, "navigate to register")
            PageNavigator.openRegister(activity, phone, stateCode, null)
        }

        fun changeAccount(view: LoginContract.View) {
            view.onChangeAccount()
        }

        fun showAccountActionDialog(
            activity: LoginByMultiFactorActivity,
            view: LoginContract.View,
            phone: String?,
            stateCode: String?
        ) {
            // The first Runnable opens registration with the given phone and area code; the second
            // asks the view to switch accounts.
            val dialog = AccountActionDialog(
                activity,
                view.getRootView(),
                Runnable { navigateToRegister(activity, phone, stateCode) },
                Runnable { changeAccount(view) }
            )
            dialog.show()
        }
    }
}
