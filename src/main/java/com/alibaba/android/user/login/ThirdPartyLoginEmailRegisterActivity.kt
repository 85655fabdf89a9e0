/*
 * Collects an email address on a third-party sign-in registration screen and hands it to the login
 * flow. onCreate styles the toolbar, reads the account id, temp code and token from the launching
 * intent, then wires the email field and the next button, so tempCode is already set before any
 * tap. A tap hides the keyboard, shows a loading dialog and checks the trimmed email length. If
 * the email passes, it builds a LoginFlowState for LoginRouter, whose listener dismisses the
 * dialog on error, finish or stop. Finishing or going back clears the contact session when that
 * feature is enabled.
 */
package com.alibaba.android.user.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel
import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.UserBaseActivity
import com.alibaba.android.user.login.factor.LoginFactor
import com.alibaba.android.user.login.flow.FlowEngine
import com.alibaba.doraemon.usability.ZeroUsability

import unnamed.ColorRes2
import unnamed.ContactSessionHelper
import unnamed.FeatureSwitch6
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.LoginGuardHelper
import unnamed.LoginFlowState
import unnamed.LoginRouter
import unnamed.StatusBarController
import unnamed.StringRes5
import unnamed.ViewUtils
import unnamed.ToastUtils

/**
 * 第三方登录邮箱注册页面
 */
class ThirdPartyLoginEmailRegisterActivity : UserBaseActivity() {
    companion object

    // view
    var nextButton: DtButton? = null
    var emailView: ClearableEditText? = null

    // data
    var accountId: String? = null
    var token: String? = null
    /**
     * Copied into the flow state by startRegister, and stays null when the intent lacks the extra.
     */
    var tempCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_register_email_third_party)

        initToolbar()
        readIntentExtras()
        initEmailView()
        initNextButton()
    }

    fun initToolbar() {
        super.hideToolbarDivide()

        val actionBar = mActionBar
        actionBar?.setTitle("")

        // The same foreground color goes to the toolbar, the immersive status bar background and
        // the status bar, so all three match.
        val color = resources.getColor(ColorRes2.ui_common_fg_color)
        mToolbar.setBackgroundColor(color)
        setImmersiveStatusBarBackgroundColor(color)
        StatusBarController.setColor(this, color)
    }

    fun initNextButton() {
        // When the layout has no btn_next view, nextButton stays null and no listener is attached.
        nextButton = findViewById<DtButton>(IdRes3.btn_next) ?: return

        nextButton?.setOnClickListener { view ->
            ToastUtils.hideSoftInput(view.context, emailView)
            // Runs only after the soft keyboard for the email field has been dismissed.
            validateAndSubmit()
        }
    }

    fun initEmailView() {
        val emailView = findViewById<ClearableEditText>(IdRes3.et_email)
        this.emailView = emailView
        ViewUtils.setupInputs(emailView)
        ViewUtils.setupInput(emailView)
    }

    fun validateAndSubmit() {
        // The dialog is shown before validation; the short-email branch dismisses it, and on
        // success it stays up until the flow listener in startRegister closes it.
        showLoadingDialog()

        if (emailView == null) {
            return
        }
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters, so "
        // a@b  " becomes "a@b".
        val email = emailView!!.text.toString().trim { it <= ' ' }
        // Only the length is checked: "a@b" (3 chars) gets the format toast, while "a@bc" (4
        // chars) goes on to registration.
        if (email.length < 4) {
            dismissLoadingDialog()
            DtToastTool.show(getString(StringRes5.dt_login_mail_format_error_tips), Toast.LENGTH_SHORT)
            return
        }

        startRegister(email)
    }

    fun startRegister(email: String?) {
        //trace
        ZeroUsability.reportStepSuccess("Login", "Register", "GlobalThirdPartyEditProfile")

        // Each tap builds a fresh state, so nothing from an earlier attempt carries over.
        val loginFlowState = LoginFlowState()
        loginFlowState.setScene("reg")
        val factor = FidoFactorModel()
        factor.factorCode = LoginFactor.loginEmail.code()
        factor.scene = "14"
        loginFlowState.setFactor(factor)

        loginFlowState.setAccount(email)
        loginFlowState.setTempCode(tempCode)

        // These flags mark the flow as a third-party, new-user, email registration; tempCode may
        // still be null if the intent lacked it.
        loginFlowState.setThirdParty(true)

        loginFlowState.isNewUser = true
        loginFlowState.isEmailRegister = true

        // However the flow ends, the loading dialog shown for the tap goes away.
        LoginRouter.start(this@ThirdPartyLoginEmailRegisterActivity, loginFlowState, object : FlowEngine.FlowStateListener<LoginFlowState> {
            override fun onFlowError(state: LoginFlowState?, code: String?, message: String?) = dismissLoadingDialog()
            override fun onFlowFinish(state: LoginFlowState?) = dismissLoadingDialog()
            override fun onFlowStop() = dismissLoadingDialog()
        })
    }

    fun readIntentExtras() {
        // When the activity has no intent, all three fields stay null.
        val intent: Intent? = intent ?: return

        accountId = intent!!.getStringExtra("intent_key_account_id")
        tempCode = intent!!.getStringExtra("intent_key_temp_code")
        token = intent!!.getStringExtra("intent_key_token")
    }
    /**
     * Runs for any finish of this screen, so the contact session is dropped whether it closes by
     * back or programmatically.
     */
    override fun finish() {
        //finish时清空ContactSession
        if(ContactInterface.getInstance().isContactSessionEnabled()){
            ContactSessionHelper.setSession(null)
        }
        super.finish()
    }

    override fun onBackPressed() {
        //后退时清空ContactSession
        if(ContactInterface.getInstance().isContactSessionEnabled()){
            ContactSessionHelper.setSession(null)
        }
        // Only the back path clears the login guard; finish leaves it in place.
        if (ContactInterface.getInstance().isLoginGuardEnabled()) {
            LoginGuardHelper.setGuard(null)
        }
        super.onBackPressed()
    }

    /**
     * Permission: Is the function of "适配大屏" is enabled or not.
     */
    override fun allowAutoFitLargeScreen(): Boolean {
        // Large-screen auto-fit follows a feature switch rather than being fixed for this screen.
        return FeatureSwitch6.isLargeScreenEnabled()
    }

}
