package com.alibaba.odyssey.datacenter

import com.alibaba.odyssey.enums.EnumFeedScene

/** Told by the feed data center when a scene's list or its unread count changes. */
interface IFeedDataChangeObserver {
    fun onFeedListChanged(scene: EnumFeedScene?)

    fun onUnreadCountChange(scene: EnumFeedScene?, unreadCount: Int)
}
