package unnamed

/**
 * A reply quoting an encrypted picture.
 */
class EncryptPictureReplyViewModel(param: MsgParam) : ReplyMsgViewModel(param)
