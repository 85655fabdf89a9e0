package unnamed

import com.alibaba.wukong.im.Conversation
import java.util.Locale

/**
 * Translation of sent messages: whether a conversation offers it and the language it sends in.
 */
object MsgTranslateUtils {
    /** No translation service is joined to this build, so no conversation offers it. */
    @JvmStatic
    fun isTranslateSupported(conversation: Conversation?): Boolean = false

    /** The language messages are sent in: the device's. */
    @JvmStatic
    fun getSendMsgLanguage(conversation: Conversation?): String = Locale.getDefault().language
}
