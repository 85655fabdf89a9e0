package unnamed

/**
 * A reply quoting a picture.
 */
class PictureReplyViewModel(param: MsgParam) : ReplyMsgViewModel(param)
