/*
 * Exposes a chat input service to draft code through the IRichInputDraftHost contract. Every draft
 * call goes straight to chatMsgInputService, so all input state (mentions, quote, edit mode,
 * panel) lives there, and this class keeps only its three constructor references. Each forwarded
 * call has its own try block, so a failure is logged and stays inside that one call. activity()
 * and conversation() skip the service and return the constructor values directly.
 */
package unnamed

import android.app.Activity

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHost
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * 将 IRichInputDraftHost 的调用转发给 ChatMsgInputService 的适配器,调用异常时记录日志并返回默认值
 */
class ChatMsgInputDraftHostAdapter(
    val activity: DingtalkBaseActivity,
    val conversation: Conversation,
    val chatMsgInputService: ChatMsgInputService,
) : IRichInputDraftHost {

    /**
     * Both maps go to the service as given, nulls included; only Exception subclasses are caught,
     * so an Error thrown by the service still reaches the caller.
     */
    override fun appendAtInfo(atUidMap: MutableMap<Long, String>?, atRoleMap: MutableMap<Long, String>?) {
        try {
            chatMsgInputService.appendAtInfo(atUidMap, atRoleMap)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to append at info: ${exception.message}")
        }
    }

    override fun clearAtInfo() {
        try {
            chatMsgInputService.clearAtInfo()
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to clear at: ${exception.message}")
        }
    }

    /**
     * On failure the draft comes back unconverted: for content "abc" a throwing service yields
     * "abc", so callers cannot tell a failed conversion from one that changed nothing.
     */
    override fun convertDraftContent(content: String): String {
        try {
            return chatMsgInputService.convertDraftContent(content)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to convert draft content: ${exception.message}")
        }
        return content
    }

    /**
     * Null here means either a null from the service or a read that threw; only the log line tells
     * these apart.
     */
    override fun getAtRoleMap(): MutableMap<Long, String>? {
        try {
            return chatMsgInputService.atRoleMap
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to get at role map: ${exception.message}")
        }
        return null
    }

    override fun getAtUidMap(): MutableMap<Long, String>? {
        try {
            return chatMsgInputService.atUidMap
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to get at uid map: ${exception.message}")
        }
        return null
    }

    /**
     * The Long getters here (menu seed, quote id, timing timestamp) all fall back to 0L, so a
     * failed read looks the same as a service value of zero.
     */
    override fun getMenuSeed(): Long {
        try {
            return chatMsgInputService.menuSeed
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to get menu seed: ${exception.message}")
        }
        return 0L
    }

    override fun getQuoteMsgId(): Long {
        try {
            return chatMsgInputService.quoteMsgId
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to get quote msg id: ${exception.message}")
        }
        return 0L
    }

    /**
     * Callers must handle null, which comes back both when the service yields no panel and when
     * reading it fails.
     */
    override fun getRichInputPanel(): BaseRichInputPanel? {
        try {
            return chatMsgInputService.richInputPanel
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to get rich input panel: ${exception.message}")
        }
        return null
    }

    override fun getTimingTimestamp(): Long {
        try {
            return chatMsgInputService.timingTimestamp
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to get timing timestamp: ${exception.message}")
        }
        return 0L
    }

    /**
     * A failed check answers false, the same answer as for a message not being edited; isMute and
     * isQuoting below fall back to false the same way.
     */
    override fun isMsgEditing(msgId: Long): Boolean {
        try {
            return chatMsgInputService.isMsgEditing(msgId)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to check msg editing status: ${exception.message}")
        }
        return false
    }

    override fun isMute(): Boolean {
        try {
            return chatMsgInputService.isMute
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to check mute status: ${exception.message}")
        }
        return false
    }

    override fun isQuoting(): Boolean {
        try {
            return chatMsgInputService.isQuoting
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to check quoting status: ${exception.message}")
        }
        return false
    }

    /**
     * panelType is passed through unchecked, so which values are valid is up to the service.
     */
    override fun openInputPanel(panelType: Int) {
        try {
            chatMsgInputService.openInputPanel(panelType)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to open input panel: ${exception.message}")
        }
    }

    override fun setInputText(text: CharSequence?) {
        try {
            chatMsgInputService.setInputText(text)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to set input text: ${exception.message}")
        }
    }

    override fun showPreText(preText: String?) {
        try {
            chatMsgInputService.showPreText(preText)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to show pre text: ${exception.message}")
        }
    }

    override fun startEditMsg(message: Message?, autoFocus: Boolean) {
        try {
            chatMsgInputService.startEditMsg(message, autoFocus)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to start edit message: ${exception.message}")
        }
    }

    /**
     * The displayed text is built by the service from the raw text and the two mention maps; if
     * that throws, the plain text is returned with no spans, so the characters still show.
     */
    override fun transToDisplaySpan(
        text: String,
        atUidMap: MutableMap<Long, String>?,
        atRoleMap: MutableMap<Long, String>?,
    ): CharSequence {
        try {
            return chatMsgInputService.transToDisplaySpan(text, atUidMap, atRoleMap)
        } catch (exception: Exception) {
            Logger.e(TAG, "Failed to transform to display span: ${exception.message}")
        }
        return text
    }

    /**
     * Returns the constructor-supplied activity as the platform Activity type without calling the
     * service, so no try block is needed.
     */
    override fun activity(): Activity {
        return activity
    }

    override fun conversation(): Conversation {
        return conversation;
    }

    /**
     * TAG labels every log line written by the catch blocks above.
     */
    companion object {
        private const val TAG = "ChatMsgInputDraftHostAdapter"
    }
}
