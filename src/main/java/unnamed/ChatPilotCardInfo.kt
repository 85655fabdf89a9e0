/*
 * Holds the transaction id and the card instance id from a chat pilot card generation response;
 * the companion factory returns null for a null response and otherwise copies both fields.
 */
package unnamed

import com.alibaba.android.dingtalkim.models.ChatPilotCardGenerateResponse

class ChatPilotCardInfo {

    /**
     * transactionId
     */
    var transactionId: String? = null

    /**
     * 一次聊天副驾生成的卡片id
     */
    var cardInstanceId: Long = 0

    companion object{

        fun fromResponse(resp: ChatPilotCardGenerateResponse?): ChatPilotCardInfo? {
            if (resp == null) {
                return null
            }
            val info = ChatPilotCardInfo()
            info.transactionId = resp.transactionId
            // The response value goes through NumberUtils2.parseLong before it is stored in this
            // Long field.
            info.cardInstanceId = NumberUtils2.parseLong(resp.cardInstanceId)
            return info
        }
    }
}
