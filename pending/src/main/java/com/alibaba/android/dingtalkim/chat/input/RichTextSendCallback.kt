/*
 * Acts as a function that takes an optional link-card callback. It gives the send parameters a
 * message processor that binds each message to that callback through LinkCardBinder, then reports
 * the parameters to the helper as changed.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkim.base.SendRichTextParam
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.LinkCardBinder
import unnamed.LinkCardCallback

class RichTextSendCallback(
    val param: SendRichTextParam,
    val helper: ChatRichInputHelper
) : (LinkCardCallback?) -> Unit {

    override operator fun invoke(callback: LinkCardCallback?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-288570737")) {
            change!!.`ipc$dispatch`("-288570737", arrayOf<Any?>(this, callback))
            return
        }
        // This replaces any earlier processor. It is set before replyChanged so that the
        // parameters handed over already carry it. A null callback is passed to bind unchanged.
        param.mProcessor = SendRichTextParam.MessageProcessor { message ->
            LinkCardBinder.bind(message, callback)
        }
        ChatRichInputHelper.replyChanged(helper, param)
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
