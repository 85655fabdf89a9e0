package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Whether unheard voice messages play one after another: not in secret chats.
 */
class VoiceAutoplayPolicy private constructor() {
    fun isAutoplayDisabled(conversation: Conversation?): Boolean = ConversationUtils.isSecretChat(conversation)

    companion object {
        private val INSTANCE = VoiceAutoplayPolicy()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
