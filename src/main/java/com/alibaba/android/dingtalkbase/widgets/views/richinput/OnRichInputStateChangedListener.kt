/*
 * Reports each move of the input area from one RichInputState to another.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

/**
 * 输入区状态变化
 */
interface OnRichInputStateChangedListener {
    fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {}
}
