/*
 * Loads the user's browse history page by page through the RPC service and keeps one locally held
 * item, lastFeedItem, in the list. Assigning lastFeedItem appends it to the cached items and
 * publishes a new copy, unless it is a rest-category item, a header or a footer. fetchPage asks
 * for ten entries filtered by feedScene and tags each converted model with the view-history
 * category path. On the first page it clears the cached and published lists, then puts
 * lastFeedItem first when the response has no item with its itemId.
 */
package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.FeedItemCategoryEnum
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.enums.EnumCategoryPath
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryRequest
import unnamed.TenantProvider

class HistoryFeedViewModel : SubFeedViewModel() {

    /**
     * 历史栏位中临时保存在 ViewModel 的 item，设置时追加到列表末尾；
     * 首页加载时若接口未返回该 item，则将其插入到列表最前面
     */
    var lastFeedItem: BaseFeedItemModel? = null
        set(value) {
            // The field is stored before the filter below, so an excluded model is still kept but
            // never added to the list; assigning null only clears the field.
            field = value
            value?.let { model ->
                if (model.categoryId == FeedItemCategoryEnum.REST.type ||
                    model.itemType == ItemType.HEADER ||
                    model.itemType == ItemType.FOOTER
                ) return

                // There is no duplicate check, so assigning the same model twice appends it twice.
                val snapshot = getItemsSnapshot().toMutableList()
                snapshot.add(model)
                replaceItems(snapshot)
                getMutableItemsFlow().value = snapshot.toList()
            }
        }

    var feedScene: EnumFeedScene? = null

    private val rpcService = OdysseyRPCService()

    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<BaseFeedItemModel> {
        val request = RecQueryBrowseHistoryRequest().apply {
            this.tenantId = TenantProvider.tenantId()
            this.cursor = cursor
            this.size = 10
            this.filter = feedScene?.getBrowseHistoryFilter()
        }

        val response = rpcService.queryBrowseHistory(request)
        val items = (response.items ?: emptyList<RecFeedDetail>()).map { feed ->
            BaseFeedItemModelUtil.fromFeedDetail(feed, "").apply {
                categoryPath = EnumCategoryPath.VIEW_HISTORY.path
            }
        }
        // A full page means more may follow: 10 items gives true, 7 items gives false.
        val hasMore = items.isNotEmpty() && items.size >= 10
        var combinedItems = items
        if (isFirstPage) {
            // 首页加载时清空旧数据，接口未返回 lastFeedItem 时把它放到最前面
            replaceItems(emptyList<BaseFeedItemModel>())
            getMutableItemsFlow().value = emptyList<BaseFeedItemModel>().toList()
            lastFeedItem?.takeIf { item ->
                !(item.categoryId == FeedItemCategoryEnum.REST.type ||
                        item.itemType == ItemType.HEADER ||
                        item.itemType == ItemType.FOOTER)
            }?.let { lastItem ->
                if (items.none { it.itemId == lastItem.itemId }) {
                    // hasMore was computed from the response alone, so the prepended item never
                    // changes it.
                    combinedItems = listOf(lastItem) + items
                }
            }
        }

        return LoadResult(
            items = combinedItems,
            hasMore = hasMore,
            cursor = response.cursor
        )
    }
}
