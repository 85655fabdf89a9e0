/*
 * Loads one page of collected feed items each time fetchPage runs. It sends the tenant, the
 * caller's cursor and a page size of 20 to the service, records whether more pages exist, and
 * turns each returned feed into a COLLECTED favorite item.
 */
package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.FavoriteItemModel
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel
import unnamed.TenantProvider

class CollectViewModel : ListViewModel<FavoriteItemModel>() {
    private val rpcService: OdysseyRPCService by lazy { OdysseyRPCService() }

    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<FavoriteItemModel> {
        val result = rpcService.queryUserCollectedFeedList(
            RecUserCollectQueryModel().apply {
                this.tenantId = TenantProvider.tenantId()
                this.cursor = cursor
                this.size = 20
            },
        )
        // A missing hasMore counts as no further pages, and it is set before hasMoreItems() is
        // read on the next line.
        setHasMore(result.hasMore ?: false)
        // Null feeds give an empty page, and a null cursor becomes an empty string.
        return LoadResult(result.feeds?.map { FavoriteItemModel.fromFetchFeedDetail(it, FavoriteItemModel.ItemType.COLLECTED) } ?: emptyList(), hasMoreItems(), result.cursor ?: "")
    }

    companion object
}
