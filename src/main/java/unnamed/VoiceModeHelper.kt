package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Whether the input opens in voice mode: where the user's setting for the conversation says so,
 * and never in a banned conversation.
 */
object VoiceModeHelper {
    @JvmStatic
    fun shouldUseVoiceMode(conversation: Conversation?, banned: Boolean): Boolean =
        !banned && conversation != null && PrefUtils2.getBoolean("voice_mode_" + conversation.conversationId(), false)
}
