/*
 * Listens for rich edit toolbar button clicks. Apart from offering the click to
 * AndroidInstantRuntime with the `$ipChange` value, it has no body, so a click changes nothing
 * here.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class ToolbarButtonClickListener : OnRichEditButtonClickListener {

    override fun onButtonClick(button: BaseRichEditButton) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1233137890")) {
            // No return follows the dispatch, but nothing comes after it either, so the outcome is
            // the same.
            change!!.`ipc$dispatch`("1233137890", arrayOf<Any?>(this, button))
        }
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
