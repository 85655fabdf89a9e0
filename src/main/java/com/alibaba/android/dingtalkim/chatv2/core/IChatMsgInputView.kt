package com.alibaba.android.dingtalkim.chatv2.core

/**
 * The part of the chat page that holds the input bar; the input service is given it with the
 * bar's views.
 */
interface IChatMsgInputView {
    /** Sets up the button that adds apps to the input bar's toolbar. */
    fun setupAppsAddButton()
}
