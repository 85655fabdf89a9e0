package unnamed

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.alibaba.odyssey.bean.ActionContent
import com.alibaba.odyssey.bean.ActionOpenLinkContent
import com.alibaba.odyssey.bean.ActionSchema
import com.alibaba.odyssey.bean.EnumAction
import com.alibaba.odyssey.service.handler.OdysseyActionHandler

/**
 * Reads the action a feed item offers: the recommended action of its Q&A context becomes an
 * ActionSchema, and a schema whose action opens a link becomes the link content that the bottom bar
 * shows and opens.
 */
object ActionSchemaParser {
    /** {"contentType", "actionTitle", "content": {"action", "data"}}; null when absent. */
    @JvmStatic
    fun parse(recommendedAction: JSONObject?): ActionSchema? {
        if (recommendedAction == null) {
            return null
        }
        val content = recommendedAction.getJSONObject("content")?.let {
            ActionContent(it.getString("action"), it.getJSONObject("data"))
        }
        return ActionSchema(recommendedAction.getString("contentType"), recommendedAction.getString("actionTitle"), content)
    }

    /** The link of a schema whose action opens a link, titled with the schema's title; else null. */
    @JvmStatic
    fun parse(schema: ActionSchema?): ActionOpenLinkContent? {
        val content = schema?.content ?: return null
        if (content.action != EnumAction.OPEN_LINK.value) {
            return null
        }
        val data = content.data ?: return null
        return ActionOpenLinkContent(schema.actionTitle ?: "", data)
    }

    /** Opens the link's "url". */
    @JvmStatic
    fun open(activity: Activity?, content: ActionOpenLinkContent) {
        val url = content.data.getString("url")
        if (activity == null || url.isNullOrEmpty()) {
            return
        }
        OdysseyActionHandler.openLink(url)
    }
}
