package com.alibaba.android.dingtalkbase.widgets.richedit.action

import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import unnamed.TextHolder

/**
 * Lets the host of a rich input take part in a paste.
 */
interface ICustomPasteAction {
    fun onBeforePasteAsRichText() {}

    /** The pasted rich text as it goes into the input. */
    fun reprocessRichTextModel(richTextModel: RichTextModel?): RichTextModel? = richTextModel

    /** Rich text the host reads from the clipboard, or null to paste the clipboard's text. */
    fun getClipboardInfo(): TextHolder? = null
}
