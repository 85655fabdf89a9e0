/*
 * Loads recommended feed pages for one fixed scene and keeps header and footer entries on the
 * list. fetchPage returns an empty page when the learn tab is off for the LEARN scene. Otherwise
 * it uses the scene's cached response for the first page, or calls the service under a five-second
 * timeout, and tags every mapped item with the main-feed category path. onItemsChanged edits the
 * list in place, adding a header when none exists and re-adding the footer at the end.
 * insertFeedAtCurrent edits a snapshot copy, then pushes it through both replaceItems and the
 * items flow.
 */
package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.FooterFeedItemModel
import com.alibaba.odyssey.bean.HeaderFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.enums.EnumCategoryPath
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import kotlinx.coroutines.withTimeout
import unnamed.BooleanUtil
import unnamed.FeedResponseCache
import unnamed.Logger
import unnamed.OdysseyGrayConfig
import unnamed.TenantProvider

open class FeedViewModel(val scene: EnumFeedScene) : ListViewModel<BaseFeedItemModel>() {
    private val rpcService: OdysseyRPCService = OdysseyRPCService()

    /**
     * 获取指定场景的 Feed 数据
     */
    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<BaseFeedItemModel> {
        // 如果学习 Tab 未开启且当前场景为 Learn，直接返回空列表
        if (!OdysseyGrayConfig.isLearnTabEnable() && scene == EnumFeedScene.LEARN) {
            // No items, no more pages and no cursor, so nothing further loads for this scene.
            return LoadResult(emptyList(), hasMore = false, cursor = null)
        }

        // 获取场景对应的过滤参数
        val filter = scene.getRecFetchFeedsFilter()

        // 获取场景对应的缓存
        val cachedResponse = FeedResponseCache[scene]

        // The cache is read only for the first page, and this method does not clear it, so later
        // pages and first pages with no cached entry go to the network.
        val response = if (isFirstPage && cachedResponse != null) {
            cachedResponse
        } else {
            // After 5000 ms withTimeout throws TimeoutCancellationException, which is not caught
            // here.
            withTimeout(5_000) {
                rpcService.fetchRecFeeds(
                    RecFetchFeedsRequest().apply {
                        tenantId = TenantProvider.tenantId()
                        this.filter = filter
                        size = 10
                    },
                )
            }
        }

        val items = response.feeds?.map { feedDetail ->
            BaseFeedItemModelUtil.fromFeedDetail(feedDetail, response.traceId).apply {
                categoryPath = EnumCategoryPath.MAIN_FEED.path
            }
        } ?: emptyList()
        // The request sends no cursor and the result returns a null cursor, so every network load
        // uses the same filter and size.
        return LoadResult(
            items = items,
            hasMore = BooleanUtil.orDefault(response.hasMore, false),
            cursor = null,
        )
    }

    open fun setCurrentPosition(position: Int) {
        // 子类可以重写此方法来处理位置变化
    }

    open fun shouldAddHeader(): Boolean = true

    open fun shouldAddFooter(): Boolean = true

    override fun onItemsChanged(items: MutableList<BaseFeedItemModel>) {
        // An empty list gets neither header nor footer.
        if (items.isNotEmpty()) {
            // 根据子类实现决定是否添加Header
            if (shouldAddHeader()) {
                // 为List数据源添加头部特殊数据，已经添加就不添加了
                val hasHeader = items.any { it.itemType == ItemType.HEADER }
                if (!hasHeader) {
                    items.add(0, HeaderFeedItemModel(scene = scene))
                }
            }
            // 根据子类实现决定是否添加Footer
            if (shouldAddFooter()) {
                // 先移除现有的 footer（如果存在），然后重新添加到最后面
                items.removeAll { it.itemType == ItemType.FOOTER }
                // Removing the footer first keeps at most one, placed last, and its hasMore
                // reflects hasMoreItems() at this call.
                items.add(FooterFeedItemModel(isReverse = false, scene = scene, hasMore = hasMoreItems()))
            }
        }
    }

    fun indexOfUuid(uuid: String): Int {
        // Returns -1 when no item has this uuid.
        return getItemsSnapshot().toMutableList().indexOfFirst { it.uuid == uuid }
    }

    fun insertFeedAtCurrent(newFeed: BaseFeedItemModel, currentPosition: Int): Int {
        logDebug("insertFeedAtCurrent feedId: ${newFeed.itemId}, position: $currentPosition")

        val currentItems = getItemsSnapshot().toMutableList()

        // 检查是否已存在相同 itemId 的动态
        val existingIndex = currentItems.indexOfFirst { item ->
            item.itemId == newFeed.itemId
        }

        // Duplicates are matched by itemId, not uuid.
        if (existingIndex != -1) {
            // 如果已存在，返回已存在的位置，让调用方跳转
            logDebug("Feed already exists at position: $existingIndex, will jump to it")
            return existingIndex
        }

        // 不存在则插入到下一个位置
        val insertPosition = (currentPosition + 1).coerceAtMost(currentItems.size - 1).coerceAtLeast(0)
        currentItems.add(insertPosition, newFeed)

        // 更新列表
        replaceItems(currentItems)
        // The flow gets a read-only copy, so later changes to currentItems do not reach it.
        getMutableItemsFlow().value = currentItems.toList()

        logDebug("insertFeedAtCurrent success, total items: ${currentItems.size}")
        return insertPosition
    }

    /**
     * 日志记录
     */
    private fun logDebug(vararg msgList: String) {
        Logger.log("FeedViewModel", *msgList)
    }

    companion object
}
