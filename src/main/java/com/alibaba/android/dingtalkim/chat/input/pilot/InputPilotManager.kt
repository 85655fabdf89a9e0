/*
 * Keeps the pilot's state in plain fields: startPilot stores the scene, makes a fresh random
 * transaction id and then tries to show, while showPilot turns on only when a scene is set and the
 * host input is active. The on... hooks only hide or reset, never show. The translate getters
 * return null, and the translate state is set back to IDLE on every change.
 */
package com.alibaba.android.dingtalkim.chat.input.pilot

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkim.chat.input.pilot.base.OnInputPilotActionListener
import com.alibaba.android.dingtalkim.chat.input.pilot.model.InputPilotScene
import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState
import java.util.UUID

/**
 * The input pilot of a chat input. No suggestion or translation service is joined to this build:
 * the pilot keeps its state (shown or not, the scene, one transaction per start) and the
 * translation stays idle, so the original text is what gets sent.
 */
class InputPilotManager(private val host: IInputPilotHost, private val panel: RichInputPanel) : IInputPilotManager {
    private var listener: OnInputPilotActionListener? = null
    private var showing = false
    private var scene: InputPilotScene? = null
    private var transactionId: String? = null
    private var translateState = TranslateContainerState.IDLE

    fun setOnActionListener(listener: OnInputPilotActionListener?) {
        this.listener = listener
    }

    override fun isPilotShowing(): Boolean = showing

    override fun showPilot() {
        // Both checks matter: after resetPilot clears the scene, or while the input is inactive,
        // the call leaves showing false; startPilot(MSG_REPLY) on an inactive input stores the
        // scene and id but stays hidden.
        if (scene != null && host.isInputActive()) {
            showing = true
        }
    }

    override fun hidePilot() {
        showing = false
    }

    override fun preparePilot(scene: InputPilotScene) {
        this.scene = scene
    }

    override fun startPilot(scene: InputPilotScene) {
        this.scene = scene
        // A new UUID on each start, so two starts give two different ids; preparePilot leaves the
        // id as it was.
        transactionId = UUID.randomUUID().toString()
        showPilot()
    }

    override fun resetPilot() {
        showing = false
        scene = null
        transactionId = null
    }

    override fun resetInputStatus() {
        translateState = TranslateContainerState.IDLE
    }

    /**
     * Finishes the context only when it is an Activity; any other context is left alone.
     */
    override fun closePilotPage(context: Context) {
        (context as? Activity)?.finish()
    }

    override fun destroy() {
        // Resets first and then drops the action listener.
        resetPilot()
        listener = null
    }

    override fun getTransactionId(): String? = transactionId

    override fun getTranslateState(): TranslateContainerState = translateState

    /** With no translation, there is no translated description. */
    override fun getDesc(): String? = null

    override fun getTargetLanguage(): String? = null

    override fun getTranslatedRichText(): String? = null

    override fun getTranslatedText(): String? = null

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            hidePilot()
        }
    }

    override fun onAIButtonSelectedChanged() {
        if (!host.isAIButtonSelected()) {
            resetPilot()
        }
    }

    override fun onTranslateStateChanged(enabled: Boolean) {
        // The enabled flag is not read: turning translation on or off both leave the state IDLE.
        translateState = TranslateContainerState.IDLE
    }

    override fun onSendStatusChanged(isLoading: Boolean) {
        if (isLoading) {
            hidePilot()
        }
    }

    override fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {
        // Any state other than the two active ones hides the card; it shows again only through
        // showPilot or startPilot.
        if (newState != RichInputState.ActiveNormal && newState != RichInputState.ActiveFullScreen) {
            hidePilot()
        }
    }
}
