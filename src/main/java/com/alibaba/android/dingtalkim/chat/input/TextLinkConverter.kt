/*
 * Turns free text into link specs for the rich editor by handing it to LinkParser.parseLinks with
 * the flag false. A null text is passed on as is, and a null result is returned unchanged.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.LinkParser
import unnamed.LinkSpec

class TextLinkConverter : ITextToLinkConverter {

    @Suppress("UNCHECKED_CAST")
    override fun convertTextToLink(text: String?): List<LinkSpec>? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "455062065")) {
            return change!!.`ipc$dispatch`("455062065", arrayOf<Any?>(this, text)) as List<LinkSpec>?
        }
        return LinkParser.parseLinks(text, false)
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
