package com.alibaba.android.dingtalkim.chat.input.pilot.predict

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper

/**
 * The completion shown after the typed text. It goes when the input loses focus or the keyboard
 * hides.
 */
class RichInputPredictHelper(private val helper: ChatRichInputHelper, private val panel: RichInputPanel) {

    fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            hidePredict()
        }
    }

    fun hidePredict() {
        panel.applyPrediction(null)
    }
}
