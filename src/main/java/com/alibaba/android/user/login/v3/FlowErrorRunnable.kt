/*
 * Handles one failed login flow on the UI thread. It hides the loading indicator, then picks a
 * reaction by error code. Some codes stop quietly or open their own dialog; the rest end in a
 * retry dialog built from the flow state and message.
 */
package com.alibaba.android.user.login.v3

import unnamed.LoginFlowState
import unnamed.LoginErrorHandler
import unnamed.Logger
import unnamed.QuickLoginCooldown

private const val TAG = "LoginByMultiFactorActivity"

class FlowErrorRunnable(
    private val view: LoginContract.View,
    private val errorCode: String?,
    private val state: LoginFlowState,
    private val presenter: LoginContract.Presenter,
    private val errorMessage: String?
) : Runnable {

    override fun run() {
        // This runs before any code check, so every branch, including the early returns, leaves no
        // loading indicator on screen.
        view.dismissLoading()
        val errorCode = errorCode
        if ("client_1001" == errorCode) {
            return
        }
        if ("client_1029" == errorCode) {
            view.showFastSimLocalFailDialog()
            return
        }
        // For these three codes the saved area code and mobile are put back into the form with
        // privacy pre-checked. The first two codes then re-query factors and stop. The third code,
        // or any of the three when state was lost, falls through to the generic handling below.
        if ("283960133" == errorCode || "283960134" == errorCode || "283960135" == errorCode) {
            val stateCode = state.getStateCode()
            val mobile = state.getMobile()
            if (!stateCode.isNullOrEmpty() && !mobile.isNullOrEmpty()) {
                view.setAreaCodeView(stateCode)
                view.setMobile(mobile)
                view.setPrivacyChecked(true)
                if ("283960133" == errorCode || "283960134" == errorCode) {
                    view.checkRealmAndQueryFactors()
                    return
                }
                Logger.info(TAG, "code = [", errorCode, "], go query factor")
            } else {
                Logger.info(TAG, "code = [", errorCode, "], context lost")
            }
        }
        if (LoginErrorHandler.isCommonError(errorCode)) {
            return
        }
        if ("NativeBiometricNotMatch" == errorCode) {
            presenter.setFactorCacheInvalid()
        }
        if ("local_quick_login_failed" == errorCode) {
            QuickLoginCooldown.set(0L)
            view.changeBtnStateNext()
        }
        view.showRetryDialog(state, errorCode, errorMessage)
    }
}
