package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The user's settings of one conversation kept on the device: whether its voice messages play on
 * their own (on unless the user turned it off), whether it is left out of automatic translation.
 */
class ConversationConfig private constructor() {
    fun isVoiceAutoPlay(conversation: Conversation?): Boolean =
        conversation == null || PrefUtils2.getBoolean(KEY_VOICE_AUTO_PLAY + conversation.conversationId(), true)

    /**
     * Whether the user took the conversation out of automatic translation; a null conversation
     * answers [defaultExcluded].
     */
    fun isExcluded(conversation: Conversation?, defaultExcluded: Boolean): Boolean =
        conversation?.let { PrefUtils2.getBoolean(KEY_TRANSLATE_EXCLUDED + it.conversationId(), false) } ?: defaultExcluded

    companion object {
        private const val KEY_TRANSLATE_EXCLUDED = "translate_excluded_"
        private const val KEY_VOICE_AUTO_PLAY = "voice_auto_play_"
        private val INSTANCE = ConversationConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
