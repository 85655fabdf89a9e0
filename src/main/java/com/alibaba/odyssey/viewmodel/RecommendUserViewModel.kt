/*
 * Pages recommended users for one target item through the RPC service, ten per request, leaving
 * out the current user. Each fetchPage builds a query from the tenant, corp, target item and
 * caller's cursor. It stores the response's hasMore, or false when absent, and returns the users
 * with the response cursor.
 */
package com.alibaba.odyssey.viewmodel

import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedRecommendUserInfo
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendQueryModel
import unnamed.CorpIdHolder
import unnamed.TenantProvider
import unnamed.orDefault

class RecommendUserViewModel(private val targetItemId: String) : ListViewModel<RecFeedRecommendUserInfo>() {
    private val feedApi: OdysseyRPCService by lazy {
        RPCProxyUtils.getRpcProxy(OdysseyRPCService::class.java)
    }

    companion object {}

    override suspend fun fetchPage(isFirstPage: Boolean, cursor: String?): LoadResult<RecFeedRecommendUserInfo> {
        val feedApi = feedApi
        val query = RecFeedUserRecommendQueryModel().apply {
            tenantId = TenantProvider.getTenantId()
            corpId = CorpIdHolder.instance.getCorpId()
            itemId = targetItemId
            this.cursor = cursor
            size = 10
            // The current user's uid is the only excluded one.
            excludeUids = listOf(MainModuleInterface.getInstance().getCurrentUid())
        }
        val result = feedApi.queryFeedUserRecommendList(query)
        setHasMore(result.hasMore.orDefault(false))

        // A missing user list becomes empty; hasMore is read back from the value just stored.
        return LoadResult(
            items = result.recFeedRecommendUserInfos ?: emptyList(),
            hasMore = hasMoreItems(),
            cursor = result.cursor
        )
    }
}
