/*
 * Switches the displayed feed item on request. It reads feedId and type from the JSON payload and
 * rejects an empty feedId. For type "video" it posts a learn-scene refresh, then fetches the
 * item's detail over RPC within five seconds. It converts the result to a feed item tagged with
 * the main feed category path and posts it in a switch event. Any exception along that path
 * becomes an error result with code -3.
 */
package com.alibaba.odyssey.webview.api.handlerimpl

import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.enums.EnumCategoryPath
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import unnamed.ApiHandler
import unnamed.EventBus2
import unnamed.FeedSwitchEvent
import unnamed.ApiHandlerResult
import unnamed.SceneRefreshEvent
import unnamed.TenantProvider

class OdysseySwitchFeedHandler : ApiHandler() {

    private val rpcService = OdysseyRPCService()

    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        // optString yields an empty string for a missing key, so a missing feedId fails the check
        // below and a missing type falls to the unsupported branch.
        val feedId = payload.optString("feedId")
        val type = payload.optString("type")

        if (feedId.isEmpty()) {
            return ApiHandlerResult.Error(-1, "feedId is required")
        }

        return try {
            when (type) {
                "video" -> {
                    // 1. Trigger Learn Scene Refresh
                    EventBus2.getInstance().post(SceneRefreshEvent(EnumFeedScene.LEARN))

                    // 2. Fetch Feed Detail
                    val detailRes = withTimeout(5000L) {
                        val request = RecFetchFeedDetailRequest().apply {
                            tenantId = TenantProvider.getTenantId()
                            this.itemId = feedId
                        }
                        rpcService.queryRecFeedDetail(request)
                    }

                    val feedItems = BaseFeedItemModelUtil.fromFeedDetail(detailRes, "")
                    // The category path is set before the switch event is posted, so receivers see
                    // the main feed path.
                    feedItems.categoryPath = EnumCategoryPath.MAIN_FEED.path

                    // 3. Update item (Replace current feed item)
                    EventBus2.getInstance().post(FeedSwitchEvent(feedItems))
                    ApiHandlerResult.Success()
                }
                else -> ApiHandlerResult.Error(-2, "Unsupported feed type: $type. Currently only 'video' is supported")
            }
        } catch (e: Exception) {
            // A timeout from withTimeout lands here too, because its exception is a subclass of
            // Exception.
            ApiHandlerResult.Error(-3, "Failed to switch feed: ${e.message}")
        }
    }
}
