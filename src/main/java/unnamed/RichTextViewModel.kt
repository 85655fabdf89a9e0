package unnamed

/**
 * A rich text message (text, pictures and links in one post).
 */
open class RichTextViewModel(param: MsgParam) : UserMsgViewModel(param)
