package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Which translation a conversation can use: the app's own text translation (primary) or the
 * language model's translation of sent or received messages (secondary).
 */
object TranslateSupport {
    @JvmStatic
    fun isPrimarySupported(conversation: Conversation?): Boolean =
        FeatureFlags.isInputTranslateEnabled() && ConversationUtils.isSupportedType(conversation)

    @JvmStatic
    fun isSecondarySupported(conversation: Conversation?): Boolean =
        conversation != null && (FeatureFlags.isTranslateLlmSendEnabled() || FeatureFlags.isTranslateLlmReceiveEnabled())
}
