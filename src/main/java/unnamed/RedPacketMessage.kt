package unnamed

import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo

/**
 * The row of a red-packet message: the packet the message carries, with what the message's
 * extension says of it applied.
 */
class RedPacketMessage(param: MsgParam) : UserMsgViewModel(param) {

    /** Null when the message carries no red packet. */
    val redPacketBody: RedPacketsMessageBodyDo?
        get() {
            val body = MessageContentUtils.getContent(message) as? RedPacketsMessageBodyDo ?: return null
            return RedPacketsBodyUtils.applyExtension(body, message.extension())
        }
}
