package unnamed

import org.json.JSONObject

/**
 * internal.dingone.updateInputPrompts: the card's page sets the questions ("prompts") that the
 * bottom bar offers while the card is shown.
 */
class InputPromptsHandler : ApiHandler() {
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        val feedId = webView?.getCurrentFeedId() ?: return ApiHandlerResult.Error(-1, "no feed for this page")
        val array = payload.optJSONArray("prompts") ?: return ApiHandlerResult.Error(-2, "prompts is required")
        val prompts = (0 until array.length()).mapNotNull { array.optString(it, null) }
        QuestionMerger.setPrompts(feedId, prompts)
        return ApiHandlerResult.Success()
    }
}
