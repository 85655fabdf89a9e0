/*
 * Reports input shown and enabled changes of the toolbar to listeners, and refreshes it through
 * one toolbar listener.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

/**
 * 输入区工具栏服务
 */
interface ChatMsgToolbarService : IChatMsgService {
    /**
     * Reports a change of input shown and enabled state.
     */
    fun onToolbarStatusChanged(inputShown: Boolean, inputEnabled: Boolean)

    fun refreshToolbar()

    /**
     * Many status listeners may be added; pair each add with a remove.
     */
    fun addOnToolbarStatusChangeListener(listener: OnToolbarStatusChangeListener)

    fun removeOnToolbarStatusChangeListener(listener: OnToolbarStatusChangeListener)

    /**
     * Only one toolbar listener is held; null clears it.
     */
    fun setToolbarListener(listener: ChatMsgToolbarListener?)

    interface OnToolbarStatusChangeListener {
        fun onToolbarStatusChange(inputShown: Boolean, inputEnabled: Boolean)
    }

    interface ChatMsgToolbarListener {
        fun onRefreshToolbar()

        fun setupAppsAddButton()
    }
}
