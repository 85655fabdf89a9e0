package com.alibaba.android.dingtalkim.chat.input.draft

import com.alibaba.android.dingtalkim.chat.draft.DraftModel

/**
 * Keeps an input's text as its conversation's draft, and a second, temporary draft while the input
 * is used for something else.
 */
interface IRichInputDraftHelper {
    val draftText: String?
    fun clearDraft()
    fun clearDraft(mode: Int)
    fun clearTempDraft()
    fun recoverConversationDraftText(remove: Boolean)
    fun recoverTempDraft(): DraftModel?
    fun saveTempDraft(draftModel: DraftModel)
    fun storeConversationDraftText(mode: Int)
    fun enableDraft(): Boolean
    fun hasDraft(): Boolean
    fun hasTempDraft(): Boolean
    fun needAvoidAt(): Boolean
    fun resetAvoidAt()
}
