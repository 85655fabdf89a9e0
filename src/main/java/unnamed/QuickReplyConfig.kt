package unnamed

import android.content.Context
import com.alibaba.wukong.im.Conversation

/**
 * Whether a message that mentions the user offers quick replies under it, and which: a text reply
 * and an emotion reply. Quick replies are offered in group chats while the settings allow them
 * (on unless set off).
 */
object QuickReplyConfig {

    @JvmStatic
    fun isQuickReplyEnabled(context: Context?, conversation: Conversation?): Boolean =
        conversation != null && ChatTypeUtils.isGroupChat(conversation) &&
            SettingsReader2.getBoolean("im_quick_reply_enable", true)

    @JvmStatic
    fun isTextReplyEnabled(context: Context?, conversation: Conversation?): Boolean =
        isQuickReplyEnabled(context, conversation) && SettingsReader2.getBoolean("im_quick_reply_text_enable", true)

    @JvmStatic
    fun isEmotionReplyEnabled(context: Context?, conversation: Conversation?): Boolean =
        isQuickReplyEnabled(context, conversation) && SettingsReader2.getBoolean("im_quick_reply_emotion_enable", true)
}
