/*
 * Reacts to toolbar buttons being selected or deselected. When the button's type is AI, it asks
 * the helper to refresh the AI button state; every other type is ignored.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonSelectedListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class ToolbarButtonSelectedListener(
    val helper: ChatRichInputHelper
) : OnRichEditButtonSelectedListener {
    override fun onButtonSelected(button: BaseRichEditButton, select: Boolean) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "992904178")) {
            change!!.`ipc$dispatch`("992904178", arrayOf<Any?>(this, button, select))
            return
        }
        // The select flag is not read, so selecting and deselecting the AI button both lead to the
        // same updateAiButtonSelected call.
        when (button.type) {
            RichEditButtonTypeEnum.AI -> {
                helper.updateAiButtonSelected()
            }
            else -> {}
        }
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
