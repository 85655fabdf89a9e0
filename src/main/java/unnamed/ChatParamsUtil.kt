package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.conversation.SubDomain

/**
 * The parameters that the chat page's logs and page tracking carry: the conversation, its kind and
 * the business sub-domain the page was opened in.
 */
object ChatParamsUtil {

    @JvmStatic
    fun getUtInfo(conversation: Conversation?, subDomain: SubDomain?): Map<String, String> {
        val params = HashMap<String, String>()
        if (conversation != null) {
            params["cid"] = conversation.conversationId() ?: ""
            params["chat_type"] = if (conversation.isGroupChat) "group" else "single"
        }
        if (subDomain != null) {
            params["sub_domain"] = subDomain.name
        }
        return params
    }

    /** A page's tracking arguments for the conversation; null without one. */
    @JvmStatic
    fun buildPageArgs(conversation: Conversation?): Map<String, String>? {
        return if (conversation == null) null else getUtInfo(conversation, null)
    }

    @JvmStatic
    fun buildLogParams(conversation: Conversation?, subDomain: SubDomain?): Map<String, String>? {
        return if (conversation == null) null else getUtInfo(conversation, subDomain)
    }

    /** The tracking values a message carries (its extension "track_params", a JSON object); null without. */
    @JvmStatic
    fun buildTrackParams(extension: Map<String, String>?): MutableMap<String, String>? {
        val json = JsonUtils.parse(extension?.get("track_params")) ?: return null
        val params = HashMap<String, String>()
        for (key in json.keys) {
            params[key] = json.getString(key) ?: ""
        }
        return params
    }

    /** Tracks a user action on a message, with the message's conversation and id. */
    @JvmStatic
    fun recordAction(message: com.alibaba.wukong.im.Message?, action: String) {
        val params = HashMap<String, String>()
        if (message != null) {
            params["cid"] = message.conversationId() ?: ""
            params["msg_id"] = message.messageId().toString()
        }
        EventTracker.track(action, params)
    }

    /** Tracks an event of the chat page with the conversation and the given parameters. */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(conversation: Conversation?, event: String, params: Map<String, String>? = null) {
        val all = HashMap<String, String>(getUtInfo(conversation, null))
        params?.let { all.putAll(it) }
        EventTracker.track(event, all)
    }

    @JvmStatic
    fun logEvent(conversation: Conversation?, event: String) {
        trackEvent(conversation, event, null)
    }

    @JvmStatic
    fun trackClick(conversation: Conversation?, event: String) {
        trackEvent(conversation, event, null)
    }

    /** Tracks a click of the chat page with the conversation and the given parameters. */
    @JvmStatic
    fun recordClick(conversation: Conversation?, event: String, params: Map<String, String>?) {
        trackEvent(conversation, event, params)
    }

    /** Tracks a sent text that holds a link, with the conversation and where it was sent from. */
    @JvmStatic
    fun reportLinkMessage(conversation: Conversation?, text: String?, scene: com.alibaba.android.dingtalkim.ut.SendLinkMsgScene) {
        if (text == null || !android.util.Patterns.WEB_URL.matcher(text).find()) {
            return
        }
        trackEvent(conversation, "send_link_msg", mapOf("scene" to scene.name))
    }
}
