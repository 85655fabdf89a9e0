package unnamed

/**
 * A ding message shown as a card: the ding's id (kept in the message's own extension, 0 for none)
 * and the card's fields (the message's extension), handed to the ding module's card.
 */
open class DingCardViewModel(param: MsgParam) : UserMsgViewModel(param) {

    val cardId: Long
        get() = message.privateExtension("dingId")?.trim()?.toLongOrNull() ?: 0L

    val cardParams: Map<String, String>
        get() = message.extension() ?: emptyMap()
}
