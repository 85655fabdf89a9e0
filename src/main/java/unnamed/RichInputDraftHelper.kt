package unnamed

import com.alibaba.android.dingtalkim.chat.draft.DraftModel

/**
 * Keeps the text of a rich editor as the conversation's draft when it closes unsent, and puts it
 * back when the editor opens again.
 */
class RichInputDraftHelper(private val context: RichInputDraftContext) {

    fun storeConversationDraftText() {
        val panel = context.panel
        if (!panel.hasInputContent()) {
            DraftManager.getInstance().removeDraft(context.conversation)
            return
        }
        val model = DraftModel().apply {
            richDraftText = panel.richText.getContent().toString()
            atUidMap = HashMap(context.atTextWatcher.getAtUidMap())
            atRoleIdMap = HashMap(context.atTextWatcher.getAtRoleMap())
        }
        DraftManager.getInstance().saveDraft(context.conversation, model)
    }

    /** Puts the draft back; [remove] drops it from the store once it is in the input. */
    fun recoverConversationDraftText(remove: Boolean) {
        val draft = DraftManager.getInstance().getDraft(context.conversation) ?: return
        context.atTextWatcher.appendAtInfo(draft.atUidMap, draft.atRoleIdMap)
        context.panel.setRichText(draft.richDraftText)
        context.panel.moveCursorToEnd()
        if (remove) {
            DraftManager.getInstance().removeDraft(context.conversation)
        }
    }
}
