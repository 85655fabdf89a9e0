package com.alibaba.android.dingtalkim.forward.datacenter

/**
 * Which conversations a forward target list leaves out: a thread list (topic) conversation, a
 * thread's own (details) conversation.
 */
class FilterConversationParam {
    @JvmField
    var filterConvThreadTopicConv = false

    @JvmField
    var filterConvThreadDetailConv = false
}
