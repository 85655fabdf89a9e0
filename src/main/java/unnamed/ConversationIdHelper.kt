package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The id of a conversation that may be missing.
 */
object ConversationIdHelper {
    @JvmStatic
    fun getConversationId(conversation: Conversation?): String? = conversation?.conversationId()
}
