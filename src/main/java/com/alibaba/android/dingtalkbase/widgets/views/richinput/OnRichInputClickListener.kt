package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View

/**
 * Told of a tap on a part of the rich input; may consume it first.
 */
interface OnRichInputClickListener {
    fun onRichInputClick(type: RichInputViewType?, view: View?) {}

    /** true consumes the click before the panel acts on it. */
    fun interceptRichInputClick(viewType: RichInputViewType?): Boolean = false
}
