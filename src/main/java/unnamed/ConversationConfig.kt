package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The user's settings of one conversation kept on the device: whether its voice messages play on
 * their own (on unless the user turned it off).
 */
class ConversationConfig private constructor() {
    fun isVoiceAutoPlay(conversation: Conversation?): Boolean =
        conversation == null || PrefUtils2.getBoolean(KEY_VOICE_AUTO_PLAY + conversation.conversationId(), true)

    companion object {
        private const val KEY_VOICE_AUTO_PLAY = "voice_auto_play_"
        private val INSTANCE = ConversationConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
