/*
 * Forwards each network state change to the toolbar of the helper's rich input panel.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.net.NetState
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class NetStateChangeListener(val helper: ChatRichInputHelper) : OnNetStateChangeListener {
    override fun onNetStateChange(netState: NetState) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "464771741")) {
            change!!.`ipc$dispatch`("464771741", arrayOf<Any?>(this, netState))
            return
        }
        // Reads helper.richInputPanel at call time rather than caching it, so the toolbar used is
        // whatever the helper holds at that moment.
        helper.richInputPanel.toolbar.handleNetStateChange(netState)
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
