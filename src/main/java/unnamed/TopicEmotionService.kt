package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkim.topic.`object`.TopicInteractionObject
import com.alibaba.wukong.im.Message

/**
 * The emotion replies of topic messages as the signed-in user sees them.
 */
class TopicEmotionService private constructor() {

    /** The replies of the message, never null: an empty set of replies when it has none yet. */
    fun appendSelfEmotion(message: Message, obj: TopicInteractionObject?, activity: Activity?): TopicInteractionObject =
        obj ?: TopicInteractionObject()

    companion object {
        private val INSTANCE = TopicEmotionService()

        @JvmStatic
        fun getInstance(): TopicEmotionService = INSTANCE
    }
}
