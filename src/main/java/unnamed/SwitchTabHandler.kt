/*
 * Handles a tab-switch API call by reading "name" and posting a scene refresh event on the feed
 * event bus: "videos" maps to LEARN and "work" to WORK. Any other name returns error code -4 with
 * a message listing the supported values.
 */
package unnamed

import com.alibaba.odyssey.enums.EnumFeedScene
import org.json.JSONException
import org.json.JSONObject

class SwitchTabHandler: ApiHandler() {

    @Throws(JSONException::class)
    override suspend fun handle(param: JSONObject, callbackId: String?): ApiHandlerResult {
        // A missing "name" key throws JSONException, which the @Throws declaration passes up to
        // the caller.
        val name = param.getString("name")

        log("handle, name: $name")

        return when (name) {
            "videos" -> {
                FeedEventBus.getDefault().post(SceneRefreshEvent(EnumFeedScene.LEARN))
                ApiHandlerResult.Success()
            }
            "work" -> {
                FeedEventBus.getDefault().post(SceneRefreshEvent(EnumFeedScene.WORK))
                ApiHandlerResult.Success()
            }
            else -> {
                log("handle failed, unsupported name")
                ApiHandlerResult.Error(-4, "Failed to switch tab: unsupported name '$name'. Supported values: 'videos', 'work'")
            }
        }
    }

    /**
     * Every message is logged under the fixed tag OdysseySwitchTabHandler.
     */
    private fun log(vararg messages: String) {
        OdysseyLogger.log("OdysseySwitchTabHandler", *messages)
    }

    companion object {
    }
}
