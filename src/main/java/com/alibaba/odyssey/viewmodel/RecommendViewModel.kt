/*
 * Pages recommended feeds for the tenant, twenty per request, and maps each feed detail to a
 * FavoriteItemModel of type RECOMMEND. fetchPage stores the response's hasMore before returning,
 * and the returned hasMore is read back from that stored state.
 */
package com.alibaba.odyssey.viewmodel

import com.alibaba.odyssey.bean.FavoriteItemModel
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryModel
import unnamed.TenantProvider

class RecommendViewModel : ListViewModel<FavoriteItemModel>() {

    private val rpcService: OdysseyRPCService by lazy {
        RPCProxyUtils.getRpcProxy(OdysseyRPCService::class.java)
    }

    companion object {}

    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<FavoriteItemModel> {
        // 获取RPC服务
        val rpcService = rpcService
        
        // 构建查询参数
        val query = RecUserRecommendQueryModel().apply {
            tenantId = TenantProvider.getTenantId()
            this.cursor = cursor
            size = 20
        }

        // 调用RPC服务获取推荐列表
        val result = rpcService.queryUserRecommendFeedList(query)
        
        // 更新是否有更多数据
        this.setHasMore(result.hasMore ?: false)
        
        // 提取游标
        val nextCursor: String = result.cursor ?: ""
        
        // 解析数据
        val items = result.feeds?.map { feedDetail ->
            FavoriteItemModel.fromFetchFeedDetail(feedDetail, FavoriteItemModel.ItemType.RECOMMEND)
        } ?: emptyList()

        // A null cursor becomes an empty string, so the returned cursor is never null; null feeds
        // give an empty page.
        return LoadResult(
            items = items,
            hasMore = hasMoreItems(),
            cursor = nextCursor
        )
    }
}
