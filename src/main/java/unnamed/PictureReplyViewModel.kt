package unnamed

/**
 * A reply quoting a picture.
 */
class PictureReplyViewModel(param: MsgParam) : UserMsgViewModel(param)
