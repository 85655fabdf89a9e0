package unnamed

import com.alibaba.android.dingtalkim.topic.`object`.TopicInteractionObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Topic conversations: each message opens a topic that members answer, also with emotions.
 */
object TopicHelper {
    /** A conversation shown as topics: a conversation of threads. */
    @JvmStatic
    fun isTopicConversation(conversation: Conversation?): Boolean = ConvThreadUtils.isThreadTopicConv(conversation)

    /**
     * The emotion replies the message has got so far; null before any. The IM stand-in keeps no
     * emotion replies of topics, so a message has none.
     */
    @JvmStatic
    fun getTopicInteraction(message: Message?): TopicInteractionObject? = null
}
