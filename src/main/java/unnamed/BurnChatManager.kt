package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.CreateBurnChatContext
import com.alibaba.wukong.im.Conversation

/**
 * Starts secret (burn after reading) chats from a chat page. A secret chat is an encrypted
 * conversation, and the crypto module that keeps its keys is not installed in this build, so none
 * can be made: canCreate says no, and a context made anyway reports the refusal.
 */
object BurnChatManager {
    @JvmStatic
    fun getInstance(): BurnChatManager = this

    fun canCreate(conversation: Conversation?, conversationId: String?): Boolean {
        Logger.info("BurnChatManager", "no crypto module, no secret chat from ", conversationId)
        return false
    }

    fun createContext(
        activity: DingtalkBaseActivity?, peer: UserProfileObject?, conversation: Conversation?, conversationId: String?,
        source: String?, listener: CreateBurnChatContext.ListenerV2?
    ): CreateBurnChatContext {
        val context = CreateBurnChatContext(listener)
        listener?.onException("unsupported", "no crypto module")
        return context
    }
}
