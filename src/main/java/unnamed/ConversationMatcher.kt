package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Whether a conversation is of one of the chat types a config names ("single", "group", comma
 * separated).
 */
object ConversationMatcher {
    @JvmStatic
    fun match(scopes: String?, conversation: Conversation?): Boolean {
        if (scopes.isNullOrEmpty() || conversation == null) {
            return false
        }
        return scopes.split(',').map { it.trim() }.any {
            (it == "single" && ChatTypeUtils.isSingleChat(conversation)) || (it == "group" && ChatTypeUtils.isGroupChat(conversation))
        }
    }
}
