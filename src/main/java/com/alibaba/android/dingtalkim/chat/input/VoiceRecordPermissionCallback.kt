/*
 * On grant of the voice record permission, it only writes a line at error level under the
 * ChatRichInputHelper tag. Nothing else, such as starting a recording, happens here.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.Logger
import unnamed.PermissionCallback

class VoiceRecordPermissionCallback : PermissionCallback() {

    override fun grant() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1857661741")) {
            change!!.`ipc$dispatch`("1857661741", arrayOf<Any?>(this))
            return
        }
        Logger.e(
            "ChatRichInputHelper",
            "voice default view get record permission"
        )
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
