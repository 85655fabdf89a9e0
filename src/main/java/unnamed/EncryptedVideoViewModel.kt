package unnamed

/**
 * The row of an encrypted video (short or common).
 */
class EncryptedVideoViewModel(param: MsgParam) : UserMsgViewModel(param)
