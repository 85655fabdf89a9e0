package com.alibaba.android.dingtalkbase.widgets.richedit.action

/**
 * Lets the host of a rich input take part in a paste.
 */
interface ICustomPasteAction {
    fun onBeforePasteAsRichText() {}
}
