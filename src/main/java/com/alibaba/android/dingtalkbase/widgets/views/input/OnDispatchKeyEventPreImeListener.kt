package com.alibaba.android.dingtalkbase.widgets.views.input

import android.view.KeyEvent

/**
 * Sees a key event of an edit text before the input method does; true consumes it.
 */
fun interface OnDispatchKeyEventPreImeListener {
    fun onDispatchKeyEventPreIme(event: KeyEvent): Boolean
}
