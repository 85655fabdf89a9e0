/*
 * Finishes a pending contact choice once a string result arrives. On success the builder's remote
 * flag is set from that string; on failure the flag is left as the builder already had it. Both
 * paths hand the built request to ContactManager.finishChoose for the given activity.
 */
package com.alibaba.android.teleconf.activities

import com.alibaba.android.dingtalk.userbase.ContactChooseRequest
import com.alibaba.android.mozisdk.utils.DDCallback
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ApiError
import unnamed.ContactManager

class ContactChooseCallback(val request: ContactChooseRequest.Builder, val activity: TeleConfRunningV2Activity): DDCallback<String> {
    companion object {
        @JvmStatic
        @Transient
        @Suppress("ConstPropertyName")
        private var `$ipChange`: IpChange? = null
    }

    override fun onSuccess(result: String) {
        if (AndroidInstantRuntime.support(`$ipChange`, "587468994")) {
            (`$ipChange`?.`ipc$dispatch`("587468994", arrayOf(this, result)))
            return
        }
        // toBoolean yields true only for "true" in any letter case; any other text, including an
        // empty string, gives false.
        request.setRemoteFlag(result.toBoolean())
        ContactManager.finishChoose(activity, request.build())
    }

    override fun onFail(failure: ApiError) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-518916501")) {
            (`$ipChange`?.`ipc$dispatch`("-518916501", arrayOf(this, failure)))
            return
        }
        ContactManager.finishChoose(activity, request.build())
    }
}
