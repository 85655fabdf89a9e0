package unnamed

import com.alibaba.android.dingtalkim.topic.`object`.TopicInteractionObject
import com.alibaba.wukong.im.Message

/**
 * Logs the emotion replies shown under a topic message.
 */
object TopicEmotionTracker {
    private const val TAG = "TopicEmotion"

    @JvmStatic
    fun track(message: Message, interaction: TopicInteractionObject?) {
        Logger.i(TAG, "shown mid=${message.messageId()} emotions=${interaction?.emotionRepliers?.size ?: 0}")
    }
}
