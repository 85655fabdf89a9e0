package unnamed

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject
import com.alibaba.wukong.im.Message

/**
 * Requests for the data of cards shown in chats.
 */
object CardRequestUtils {

    /** The request of a card in this message, with the message's conversation and organisation. */
    @JvmStatic
    fun createIMObject(cardId: Long, message: Message?): CardRequestObject {
        val messageId = message?.messageId()?.toString()
        val request = CardRequestObject.createObject(cardId, messageId, "im")
        val conversationId = message?.conversationId()
        fillIMParams(request, "im", conversationId, ConversationUtils.getOrgId(message?.conversation()), conversationId, messageId)
        return request
    }

    @JvmStatic
    fun fillIMParams(request: CardRequestObject, bizType: String?, conversationId: String?, orgId: Long,
                     openConversationId: String?, messageId: String?) {
        request.bizType = bizType
        request.bizParams["cid"] = conversationId ?: ""
        request.bizParams["orgId"] = orgId.toString()
        request.bizParams["openConversationId"] = openConversationId ?: ""
        request.bizParams["msgId"] = messageId ?: ""
    }
}
