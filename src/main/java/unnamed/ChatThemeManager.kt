package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.chat.theme.idl.`object`.ChatThemeItemObject
import com.alibaba.wukong.im.Conversation
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat background themes a conversation can name (by id and version), kept once they are
 * known. A theme that is not known is reported as not found; this build has no theme server, so
 * the list starts empty.
 */
class ChatThemeManager private constructor() {
    private val themes = ConcurrentHashMap<Long, Pair<Int, ChatThemeItemObject>>()

    /** A conversation can show a theme unless it still carries a group theme of the older kind. */
    fun canApplyTheme(conversation: Conversation?): Boolean =
        conversation != null && conversation.extension(KEY_OLD_GROUP_THEME).isNullOrEmpty()

    /** Hands the theme of that id to the listener, when one of that version or newer is known. */
    fun applyTheme(themeId: Long, version: Int, listener: ApiEventListener<ChatThemeItemObject?>) {
        val known = themes[themeId]
        if (known == null || known.first < version) {
            listener.onException("404", "theme $themeId v$version not found")
            return
        }
        listener.onDataReceived(known.second)
    }

    companion object {
        private const val KEY_OLD_GROUP_THEME = "group_theme"
        private val INSTANCE = ChatThemeManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
