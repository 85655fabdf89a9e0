/*
 * Declares the controls of one chat input's pilot: whether its card shows, the scene it was
 * prepared or started for, its transaction id, and the translation of the typed text with its
 * state, language and results. The methods named on... are hooks the input calls when focus, the
 * AI button, translation, sending or the panel state change.
 */
package com.alibaba.android.dingtalkim.chat.input.pilot

import android.content.Context
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState

/**
 * The input pilot of one chat input: its card over the input, its translation of the typed text.
 */
interface IInputPilotManager {
    fun isPilotShowing(): Boolean
    fun showPilot()
    fun hidePilot()
    /**
     * Only records a scene; startPilot takes a scene and also begins a run.
     */
    fun preparePilot(scene: InputPilotScene)
    fun startPilot(scene: InputPilotScene)
    fun resetPilot()
    fun resetInputStatus()
    fun closePilotPage(context: Context)
    fun destroy()
    fun getTransactionId(): String?
    fun getTranslateState(): TranslateContainerState
    fun getDesc(): String?
    fun getTargetLanguage(): String?
    fun getTranslatedRichText(): String?
    fun getTranslatedText(): String?
    fun onFocusChange(view: View?, hasFocus: Boolean)
    fun onAIButtonSelectedChanged()
    fun onTranslateStateChanged(enabled: Boolean)
    fun onSendStatusChanged(isLoading: Boolean)
    fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState)
}
