package com.alibaba.android.dingtalkim.topic.`object`

/**
 * The emotion replies to a topic message: for each emotion, the members who replied with it.
 */
class TopicInteractionObject {
    @JvmField
    val emotionRepliers: MutableMap<String, MutableSet<Long>> = LinkedHashMap()
}
