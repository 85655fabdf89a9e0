package unnamed

import com.alibaba.odyssey.datacenter.FeedDataCenter
import com.alibaba.odyssey.enums.EnumFeedScene
import org.json.JSONObject

/**
 * internal.dingone.workFeed: the work feed as the page sees it: how many cards it has and how many
 * of them are unread ("total", as in the workFeed.update.unread event).
 */
class WorkFeedHandler : ApiHandler() {
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        val items = FeedDataCenter.getFeedList(EnumFeedScene.WORK)
        return ApiHandlerResult.Success(JSONObject().apply {
            put("count", items.size)
            put("total", items.count { !it.read })
        })
    }
}
