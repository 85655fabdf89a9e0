package com.alibaba.android.dingtalkbase.widgets.views.richinput

/**
 * Told of each change of a rich input's text.
 */
fun interface OnRichInputTextChangedListener {
    fun onRichInputTextChanged(text: CharSequence?)
}
