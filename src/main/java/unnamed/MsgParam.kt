package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.wukong.im.Message

/**
 * What a message's view model is made from: the chat page it shows in, the message, how it is
 * shown (sent or received, and its kind) and the kind of list it is in.
 */
class MsgParam(
        private val msgContext: MsgContext,
        private val message: Message,
        @JvmField val displayType: MsgDisplayType,
        @JvmField val pageType: ChatMsgPageType
) {
    fun getMsgContext(): MsgContext = msgContext

    fun getMessage(): Message = message
}
