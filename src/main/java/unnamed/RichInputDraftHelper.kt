package unnamed

import com.alibaba.android.dingtalkim.chat.draft.DraftModel
import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHelper
import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHost

/**
 * Keeps the text of an input (with its mentions) as the conversation's draft when it is left
 * unsent, and puts it back when the input opens again. A secret chat keeps no draft. A draft put
 * back with an "@" in it does not open the member picker for that "@" (see [needAvoidAt]).
 */
class RichInputDraftHelper(private val host: IRichInputDraftHost) : IRichInputDraftHelper {
    private var tempDraft: DraftModel? = null
    private var avoidAt = false

    override val draftText: String?
        get() = DraftManager.getInstance().getDraft(host.conversation())?.richDraftText

    override fun enableDraft(): Boolean = !ConversationUtils.isDraftDisabled(host.conversation(), false)

    fun storeConversationDraftText() = storeConversationDraftText(MODE_LEAVE)

    /** Stores the input as the draft, or drops the draft when the input is empty; mode tells when (log only). */
    override fun storeConversationDraftText(mode: Int) {
        val panel = host.getRichInputPanel() ?: return
        val conversation = host.conversation()
        Logger.log(TAG, "store draft mode=", mode)
        if (!panel.hasInputContent()) {
            DraftManager.getInstance().removeDraft(conversation)
            return
        }
        val model = DraftModel().apply {
            richDraftText = panel.richText.getContent().toString()
            atUidMap = HashMap(host.getAtUidMap().orEmpty())
            atRoleIdMap = HashMap(host.getAtRoleMap().orEmpty())
        }
        DraftManager.getInstance().saveDraft(conversation, model)
    }

    /** Puts the draft back; [remove] drops it from the store once it is in the input. */
    override fun recoverConversationDraftText(remove: Boolean) {
        val conversation = host.conversation()
        val draft = DraftManager.getInstance().getDraft(conversation) ?: return
        val panel = host.getRichInputPanel() ?: return
        host.appendAtInfo(draft.atUidMap?.let { HashMap(it) }, draft.atRoleIdMap?.let { HashMap(it) })
        panel.setRichText(draft.richDraftText)
        panel.moveCursorToEnd()
        avoidAt = draft.richDraftText?.contains('@') == true
        if (remove) {
            DraftManager.getInstance().removeDraft(conversation)
        }
    }

    override fun hasDraft(): Boolean = DraftManager.getInstance().hasDraft(host.conversation())

    override fun clearDraft() {
        DraftManager.getInstance().removeDraft(host.conversation())
    }

    override fun clearDraft(mode: Int) {
        Logger.log(TAG, "clear draft mode=", mode)
        clearDraft()
    }

    override fun saveTempDraft(draftModel: DraftModel) {
        tempDraft = draftModel
    }

    override fun recoverTempDraft(): DraftModel? = tempDraft

    override fun hasTempDraft(): Boolean = tempDraft != null

    override fun clearTempDraft() {
        tempDraft = null
    }

    override fun needAvoidAt(): Boolean = avoidAt

    override fun resetAvoidAt() {
        avoidAt = false
    }

    companion object {
        private const val TAG = "RichInputDraftHelper"
        private const val MODE_LEAVE = 3
    }
}
