package com.alibaba.odyssey.fragment

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.enums.EnumRefreshStat

/** A fragment that shows a feed list. */
interface IFeedFragment {
    fun getCurrentFeedItem(): BaseFeedItemModel?

    /** True when the page with this id is the one on screen. */
    fun isCurrentVisible(subPageId: String): Boolean

    fun getLoadingStat(): EnumRefreshStat

    fun isEmpty(): Boolean
}
