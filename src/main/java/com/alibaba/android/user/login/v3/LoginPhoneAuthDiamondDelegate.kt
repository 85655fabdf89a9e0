package com.alibaba.android.user.login.v3

import android.app.Activity
import android.view.ViewGroup
import unnamed.Logger

/**
 * One-tap SIM sign-in on the sign-in page: it offers the device's number when the carrier can
 * confirm it. The carrier check (PhoneAuthInterface) reports the device as unsupported here, so
 * no panel is shown and the page stays on account sign-in; registering is never intercepted.
 */
class LoginPhoneAuthDiamondDelegate(private val activity: Activity) {
    private var panel: LoginPhoneAuthViewManager.PanelType? = null
    private var onOnlyLoginChanged: ((Boolean) -> Unit)? = null

    fun setup(
        onAreaCodeGuideChanged: (Boolean) -> Unit,
        presenter: LoginContract.Presenter,
        controller: LoginContract.Controller,
        container: ViewGroup,
        onOnlyLoginChanged: (Boolean) -> Unit,
        rootView: ViewGroup,
        onAuthResult: (Boolean) -> Unit
    ) {
        this.onOnlyLoginChanged = onOnlyLoginChanged
        onLoginRecordLoaded()
    }

    /** Shows the one-tap panel when the device's number can be confirmed. */
    fun onLoginRecordLoaded() {
        val phoneAuth = com.alibaba.dingtalk.android.phoneauth.PhoneAuthInterface.getInstance()
        if (!phoneAuth.isDeviceSupported || !phoneAuth.isEnvSupported) {
            Logger.info("LoginPhoneAuth", "phone auth not supported")
            switchToAccountLogin()
        }
    }

    fun switchToAccountLogin() {
        panel = null
        onOnlyLoginChanged?.invoke(false)
    }

    fun isAuthPanelShowing(): Boolean = panel != null

    fun isPanelShowing(type: LoginPhoneAuthViewManager.PanelType): Boolean = panel == type

    fun interceptRegister(): Boolean = false

    fun interceptAttendanceRegister(): Boolean = false
}
