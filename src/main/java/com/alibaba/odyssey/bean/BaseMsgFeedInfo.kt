package com.alibaba.odyssey.bean

/** What a work-message feed item shows of its conversations: unread count and display fields. */
interface BaseMsgFeedInfo {
    var unreadCount: Int

    /** True when the other info would show the same on screen. */
    fun isUIContentSame(other: BaseMsgFeedInfo?): Boolean

    companion object {
        @JvmStatic
        fun isUIContentSame(first: BaseMsgFeedInfo?, second: BaseMsgFeedInfo?): Boolean {
            if (first === second) {
                return true
            }
            if (first == null || second == null) {
                return false
            }
            return first.isUIContentSame(second)
        }
    }
}
