/*
 * Gives Java callers static checks of a conversation's kind, each passing the conversation
 * straight to another helper's check.
 */
package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The kind of a conversation.
 */
object ConversationTypeUtils {
    @JvmStatic
    fun isSingleChat(conversation: Conversation?): Boolean = ChatTypeUtils.isSingleChat(conversation)

    @JvmStatic
    fun isOrgConversation(conversation: Conversation?): Boolean = ConversationUtils.isOrgConversation(conversation)
}
