package com.alibaba.android.dingtalkim.chat.toolbar.presenter

import unnamed.MsgContext

/**
 * Loads the apps of a chat's toolbar and shows the bar while the input bar is shown and usable.
 * No app is set up for a chat in this build, so the bar has no items and stays hidden.
 */
class ToolbarPresenter(private val msgContext: MsgContext, private val view: ToolbarView) {
    private val items = ArrayList<String>()
    private var enabled = false
    private var inputShown = true
    private var destroyed = false

    fun loadToolbar(chatContext: MsgContext) {
        items.clear()
        refresh()
    }

    fun try2EnableToolbar(chatContext: MsgContext) {
        enabled = !chatContext.isInputDisabled()
        refresh()
    }

    fun updateToolbarByInputStatus(chatContext: MsgContext, showInput: Boolean, inputEnabled: Boolean) {
        inputShown = showInput
        enabled = inputEnabled && !chatContext.isInputDisabled()
        refresh()
    }

    fun destroy() {
        destroyed = true
    }

    private fun refresh() {
        if (destroyed) {
            return
        }
        view.setVisible(enabled && inputShown && items.isNotEmpty())
    }
}
