package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * The chat's translation settings as the input reads them, kept per conversation on the device.
 */
object TranslateUtils {
    /** Whether what the user types in the conversation is translated before it is sent. */
    @JvmStatic
    fun isAutoTranslateOn(conversation: Conversation?): Boolean =
        conversation != null && PrefUtils2.getBoolean("auto_translate_" + conversation.conversationId(), false)

    /** How a translated send is written, for the send tracking: "translated" or "original". */
    @JvmStatic
    fun getSendTransFormat(conversation: Conversation?): String =
        if (isAutoTranslateOn(conversation)) "translated" else "original"
}
