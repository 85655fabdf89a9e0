package unnamed

/**
 * A rich text reply quoting another message.
 */
class RichTextReplyViewModel(param: MsgParam) : ReplyMsgViewModel(param)
