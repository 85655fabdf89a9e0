package unnamed

import com.alibaba.android.dingtalkim.topic.`object`.TopicInteractionObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageBuilder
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
    /** Answers a message with an emotion: a text message of the emotion's code, sent to its chat. */
    @JvmStatic
    fun sendEmotionReply(message: Message?, emotionKey: String, silent: Boolean) {
        val conversation = message?.conversation() ?: return
        val reply = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("[$emotionKey]") ?: return
        reply.sendTo(conversation, null)
    }

    /** The topic a message of a topic conversation opens or answers (its "topic_id" extension); 0 outside topics. */
    @JvmStatic
    fun getTopicId(message: Message?): Long = message?.extension("topic_id")?.toLongOrNull() ?: 0L

    @JvmStatic
    fun getTopicInteraction(message: Message?): TopicInteractionObject? = null
}
