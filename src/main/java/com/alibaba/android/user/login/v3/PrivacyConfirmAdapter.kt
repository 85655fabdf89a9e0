/*
 * Connects the privacy panel's callbacks to LoginViewManagerV2: confirming records the privacy
 * check and resumes login, while cancelling only logs.
 */
package com.alibaba.android.user.login.v3

import com.alibaba.android.user.login.v3.panel.PrivacyPanel
import unnamed.Logger

/**
 * LoginViewManagerV2's privacy confirm adapter
 */
class PrivacyConfirmAdapter(
        private val loginViewManager: LoginViewManagerV2
) : PrivacyPanel.PrivacyConfirmListener {

    override fun onPrivacyConfirm() {
        Logger.info("LoginViewManager", "user privacy check")

        // Recorded before resuming, so the next step runs with the check already set.
        loginViewManager.setPrivacyCheck(true)
        LoginViewManagerV2.proceedAfterPrivacyCheck(loginViewManager)
    }

    override fun onPrivacyCancel() {
        Logger.info("LoginViewManager", "user privacy cancel")
    }

}
