package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.wukong.im.Conversation

/**
 * A member as a chat shows them: the alias they have in the conversation, else their nick, else
 * their id.
 */
class DisplayUser(val uid: Long, val profile: UserProfileObject?) {

    fun getDisplayName(conversation: Conversation?): String {
        val alias = conversation?.let {
            ContactInterface.getInstance()?.getAliasInConversation(it.conversationId(), uid)
        }
        if (!alias.isNullOrEmpty()) {
            return alias
        }
        val nick = profile?.nick
        return if (!nick.isNullOrEmpty()) nick else uid.toString()
    }
}
