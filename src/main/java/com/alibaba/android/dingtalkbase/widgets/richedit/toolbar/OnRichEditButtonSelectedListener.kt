/*
 * Told a toolbar button's new selected state each time a tap flips it.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton

interface OnRichEditButtonSelectedListener {
    fun onButtonSelected(button: BaseRichEditButton, select: Boolean)
}
