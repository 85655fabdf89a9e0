package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * 打开聊天页时查到的会话：是否话题会话、会话本身（查不到时为 null）及话题所在的群
 */
class ConversationResult @JvmOverloads constructor(
        val isThread: Boolean,
        val conversation: Conversation?,
        val parentConversation: Conversation? = null
)
