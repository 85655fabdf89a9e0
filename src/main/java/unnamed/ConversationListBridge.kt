/*
 * Answers a bridge call with the conversations from ConversationManager as JSON, in the form
 * {conversationCount, conversations: [{cid, avatar, name}]}.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class ConversationListBridge : ApiHandler() {
    override suspend fun handle(
        payload: JSONObject,
        callbackId: String?
    ): ApiHandlerResult {
        val conversations = ConversationManager.getInstance().getConversations()
        val result = JSONObject()
        // The count is taken from the same list that fills the array, so it always equals the
        // array length.
        result.put("conversationCount", conversations.size)
        val conversationsArray = JSONArray()
        for (conversation in conversations) {
            val convObj = JSONObject()
            convObj.put("cid", conversation.conversationId())
            // Avatar and name come from the wrapped conversation object, while cid comes from the
            // wrapper itself.
            convObj.put("avatar",
                ConversationFeedHelper.getAvatarUrl(conversation.conversation))
            convObj.put("name",
                ConversationFeedHelper.getNickName(conversation.conversation))
            conversationsArray.put(convObj)
        }
        result.put("conversations", conversationsArray)
        // No path here returns a failure result.
        return ApiHandlerResult.Success(result)
    }
}
