package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * internal.dingone.getUnreadMessageGroups: the bound conversations of low priority (not important)
 * that have unread messages, with their names, avatars and unread counts.
 */
class LowPriorityUnreadCard : ApiHandler() {
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        val groups = JSONArray()
        for (item in ConversationManager.getInstance().getConversations()) {
            if (item.isImportant || item.unreadCount <= 0) {
                continue
            }
            groups.put(JSONObject().apply {
                put("cid", item.cid)
                put("name", ConversationFeedHelper.getNickName(item.conversation))
                put("avatar", ConversationFeedHelper.getAvatarUrl(item.conversation))
                put("unreadCount", item.unreadCount)
            })
        }
        return ApiHandlerResult.Success(JSONObject().apply { put("groups", groups) })
    }
}
