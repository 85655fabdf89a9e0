package unnamed

/**
 * A text message's row: the sender and the text with its emoji.
 */
class TextViewModel(param: MsgParam) : UserMsgViewModel(param)
