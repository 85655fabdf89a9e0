/*
 * Handles custom buttons of a remote config dialog on the running teleconf screen: the
 * continueAudioConf action resumes audio through ConfRunningManager and closes the activity, while
 * every other action goes to RemoteConfigButtonHandler, which was built with the same key.
 */
package com.alibaba.android.teleconf.activities

import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ConfRunningManager
import unnamed.RemoteConfigButtonHandler

class ContinueAudioHandler(key: String?, val activity: TeleConfRunningV2Activity): RemoteConfigButtonHandler(key) {
    companion object {
        @JvmStatic
        @Transient
        @Suppress("ConstPropertyName")
        private var `$ipChange`: IpChange? = null
    }

    override fun handleCustomButton(button: RemoteConfigDialog.ButtonConfig): Boolean {
        if (AndroidInstantRuntime.support(`$ipChange`, "445180955")) {
            // The forwarded result is cast to Boolean and returned directly, replacing the local
            // handling.
            return (`$ipChange`!!.`ipc$dispatch`("445180955", arrayOf(this, button))) as Boolean
        }
        if ("continueAudioConf" == button.getAction()) {
            ConfRunningManager.getInstance().resumeAudio(activity)
            TeleConfRunningV2Activity.finishActivity(activity)
            // Returning true reports the button as handled here, so the parent handler is not
            // consulted.
            return true
        }
        return super.handleCustomButton(button)
    }
}
