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

    @JvmStatic
    fun buildLogParams(conversation: Conversation?, subDomain: SubDomain?): Map<String, String>? {
        return if (conversation == null) null else getUtInfo(conversation, subDomain)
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
}
