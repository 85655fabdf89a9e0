package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The chat page's session: the conversation it shows and the seed that tags what the page opens
 * (menus, pickers), so that their answers come back to this page.
 */
class ChatSession(private val msgContext: MsgContext) {
    private val seed: Long = ToastUtils.nextId()

    fun getConversation(): Conversation = msgContext.conversation

    /** The conversation id as a number; 0 where it is not one (a single chat's "uid:uid"). */
    fun getCid(): Long = msgContext.conversation.conversationId()?.toLongOrNull() ?: 0L

    fun getSeed(): Long = seed

    /** The conversation is restricted: what is sent in it is checked first. */
    fun isRestricted(): Boolean = ConversationUtils.isRestrictedConversation(msgContext.conversation)
}
