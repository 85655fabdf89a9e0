package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.FooterFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.enums.EnumFeedScene

class StaticFeedViewModel(private val staticData: List<BaseFeedItemModel>) : SubFeedViewModel() {

    /**
     * Old footers are dropped first so that only one footer ends the list. The scene is LEARN when
     * the first item is VIDEO or CAROUSEL, and WORK otherwise. A list that is empty, or holds only
     * footers, gets no footer.
     */
    override fun onItemsChanged(items: MutableList<BaseFeedItemModel>) {
        if (items.isNotEmpty()) {
            items.removeAll { it.itemType == ItemType.FOOTER }

            // 获取第一个Item的场景类型
            val firstItem = items.firstOrNull() ?: return
            val feedScene = when (firstItem.itemType) {
                ItemType.VIDEO, ItemType.CAROUSEL -> EnumFeedScene.LEARN
                else -> EnumFeedScene.WORK
            }

            items += FooterFeedItemModel(
                hasMore = hasMoreItems(),
                scene = feedScene,
                isReverse = false,
            )
        }
    }

    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<BaseFeedItemModel> {
        // staticData is always served as a single, final page.
        return LoadResult(items = staticData, hasMore = false, cursor = null)
    }
}
