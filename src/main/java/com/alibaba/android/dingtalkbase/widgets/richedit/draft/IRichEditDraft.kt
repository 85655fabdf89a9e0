package com.alibaba.android.dingtalkbase.widgets.richedit.draft

/**
 * Where a rich input keeps the draft of its text.
 */
interface IRichEditDraft {
    fun loadDraft(): String?

    fun saveDraft(content: String?)

    fun hasDraft(): Boolean
}
