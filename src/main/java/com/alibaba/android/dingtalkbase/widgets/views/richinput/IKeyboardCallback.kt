package com.alibaba.android.dingtalkbase.widgets.views.richinput

/**
 * Told when the soft keyboard shows, hides or changes height; may take over a show or hide.
 */
interface IKeyboardCallback {
    fun onKeyboardShow() {}

    fun onKeyboardHide() {}

    fun onKeyboardHeightChange(keyboardHeight: Int) {}

    /** true: the panel leaves its own handling of this keyboard change and only tells listeners. */
    fun interceptKeyboard(show: Boolean): Boolean = false
}
