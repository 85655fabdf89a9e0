/*
 * Provides the chat's draft service by forwarding each call to a rich-input draft helper that is
 * built on first use from the chat's input service. When no input service exists, the helper stays
 * null. Every action then does nothing, and the queries return defaults: true for enableDraft,
 * false for the has and avoid-at checks, and null for the text and the temp draft. Storing and
 * recovering the conversation draft first check enableDraft. Tearing down the service stores the
 * draft after the base teardown has run.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import com.alibaba.android.dingtalkim.chat.draft.DraftModel
import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHelper
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgDraftService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import unnamed.AbstractChatMsgService
import unnamed.ChatMsgInputDraftHostAdapter
import unnamed.Logger
import unnamed.RichInputDraftHelper

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
class ChatMsgDraftServiceImpl : AbstractChatMsgService(), ChatMsgDraftService {
    /**
     * Looked up once from the message context on first access, and may be null.
     */
    private val chatMsgInputService by lazy { msgContext.getService(ChatMsgInputService::class.java) }

    // Null when no input service is available for this chat
    private val richInputDraftHelper: IRichInputDraftHelper? by lazy {
        // A lazy delegate caches its result, including null, so a chat without an input service
        // never gets a helper, even if one appears later.
        val inputService = chatMsgInputService ?: return@lazy null
        val richInputDraftHostAdapter =
            ChatMsgInputDraftHostAdapter(msgContext.activity, conversation, inputService)
        RichInputDraftHelper(richInputDraftHostAdapter)
    }

    override fun clearDraft() {
        Logger.e(TAG, "clearDraft for conversation: ${conversation.conversationId()}")
        richInputDraftHelper?.clearDraft()
    }

    override fun clearTempDraft() {
        Logger.e(TAG, "clearTempDraft for conversation: ${conversation.conversationId()}")
        richInputDraftHelper?.clearTempDraft()
    }

    override fun destroyService() {
        // The base teardown runs first, and then the draft is stored with the default mode.
        super.destroyService()
        storeConversationDraftText()
    }

    override fun recoverConversationDraftText(from_db: Boolean) {
        Logger.e(TAG, "recoverConversationDraftText for conversation: ${conversation.conversationId()}")
        // With no helper, enableDraft returns true, so this check passes and the null-safe call
        // below does nothing.
        if (!enableDraft()) {
            Logger.e(TAG, "Draft is disabled for this conversation")
            return
        }
        richInputDraftHelper?.recoverConversationDraftText(from_db)
    }

    override fun recoverTempDraft(): DraftModel? {
        Logger.e(TAG, "recoverTempDraft for conversation: ${conversation.conversationId()}")
        return richInputDraftHelper?.recoverTempDraft()
    }

    override fun saveTempDraft(draftModel: DraftModel) {
        Logger.e(TAG, "saveTempDraft for conversation: ${conversation.conversationId()}")
        richInputDraftHelper?.saveTempDraft(draftModel)
    }

    override fun storeConversationDraftText() {
        // Mode 3 is passed through unchanged; the helper decides what each mode does.
        storeConversationDraftText(3)
    }

    override fun storeConversationDraftText(mode: Int) {
        Logger.e(TAG, "storeConversationDraftText with mode: $mode for conversation: ${conversation.conversationId()}")
        // The same gate as recovery: a disabled draft is never written.
        if (!enableDraft()) {
            Logger.e(TAG, "Draft is disabled for this conversation")
            return
        }
        richInputDraftHelper?.storeConversationDraftText(mode)
    }

    override fun clearDraft(mode: Int) {
        Logger.e(TAG, "clearDraft with mode: $mode for conversation: ${msgContext.conversation.conversationId()}")
        richInputDraftHelper?.clearDraft(mode)
    }

    override fun getServiceName(): String {
        return "ChatMsgDraftServiceImpl"
    }

    override fun enableDraft(): Boolean {
        // Defaults to true when there is no helper.
        return richInputDraftHelper?.enableDraft() ?: true
    }

    override fun getDraftText(): String? {
        return richInputDraftHelper?.draftText
    }

    override fun hasDraft(): Boolean {
        // Without a helper there is never a draft, so this returns false, as the temp-draft and
        // avoid-at checks below also do.
        return richInputDraftHelper?.hasDraft() ?: false
    }

    override fun hasTempDraft(): Boolean {
        return richInputDraftHelper?.hasTempDraft() ?: false
    }

    override fun needAvoidAt(): Boolean {
        return richInputDraftHelper?.needAvoidAt() ?: false
    }

    override fun resetAvoidAt() {
        richInputDraftHelper?.resetAvoidAt()
    }

    companion object {
        private const val TAG = "ChatMsgDraftServiceImpl"
    }
}
