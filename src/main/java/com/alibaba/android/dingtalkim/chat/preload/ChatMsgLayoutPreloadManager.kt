package com.alibaba.android.dingtalkim.chat.preload

/**
 * The row layouts a chat page has asked to make ahead, by message content type; the list takes
 * them when it makes its rows.
 */
open class ChatMsgLayoutPreloadManager {
    private val requested = LinkedHashSet<Int>()

    fun preload(contentType: Int) {
        requested.add(contentType)
    }

    open fun getRequestedTypes(): Set<Int> = requested
}
