package unnamed

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType

/**
 * Reads which kind of message list a chat page shows: a thread's details or the plain chat.
 */
object ConvThreadHelper {

    @JvmStatic
    val instance: ConvThreadHelper
        get() = this

    @JvmStatic
    fun getChatMsgPageType(msgContext: MsgContext): ChatMsgPageType {
        return if (msgContext.config.isConvThreadDetails) ChatMsgPageType.ConvThreadDetails else ChatMsgPageType.Default
    }
}
