package unnamed

import com.alibaba.wukong.im.MessageContent

/**
 * A ding message shown as a card: the ding's id (its DingCardContent's, 0 for none)
 * and the card's fields (the message's extension), handed to the ding module's card.
 */
open class DingCardViewModel(param: MsgParam) : UserMsgViewModel(param) {

    val cardId: Long
        get() = (message.messageContent() as? MessageContent.DingCardContent)?.dingId() ?: 0L

    val cardParams: Map<String, String>
        get() = message.extension() ?: emptyMap()
}
