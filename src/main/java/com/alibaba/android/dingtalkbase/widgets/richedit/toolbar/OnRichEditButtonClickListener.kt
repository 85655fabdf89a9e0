/*
 * Told of a tap on a toolbar button, after its selection flips.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton

interface OnRichEditButtonClickListener {
    fun onButtonClick(button: BaseRichEditButton)
}
