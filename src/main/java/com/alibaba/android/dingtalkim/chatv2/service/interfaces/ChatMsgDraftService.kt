/*
 * Saves, restores and clears the conversation's draft text and a separate temporary draft model.
 * It also keeps an avoid-at flag.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalkim.chat.draft.DraftModel

/**
 * 聊天页草稿服务：会话草稿与临时草稿的保存、恢复与清除
 */
interface ChatMsgDraftService : IChatMsgService {
    fun clearDraft()

    fun clearDraft(mode: Int)

    fun clearTempDraft()

    /**
     * Restores the draft text into the page, with from_db choosing where it is read from.
     */
    fun recoverConversationDraftText(from_db: Boolean)

    fun recoverTempDraft(): DraftModel?

    fun saveTempDraft(draftModel: DraftModel)

    fun storeConversationDraftText()

    fun storeConversationDraftText(mode: Int)

    fun enableDraft(): Boolean

    fun getDraftText(): String?

    fun hasDraft(): Boolean

    /**
     * The temporary draft is checked separately from the conversation draft that hasDraft reports.
     */
    fun hasTempDraft(): Boolean

    fun needAvoidAt(): Boolean

    /**
     * Resets the flag that needAvoidAt reports.
     */
    fun resetAvoidAt()
}
