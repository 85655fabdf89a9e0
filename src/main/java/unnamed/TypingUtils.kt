package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Whether "typing" is told to the other side: only in a single chat with a person.
 */
object TypingUtils {
    @JvmStatic
    fun canSendTyping(conversation: Conversation?): Boolean =
        conversation != null && conversation.isSingleChat && !ConversationUtils.isBotSingleChat(conversation)
}
