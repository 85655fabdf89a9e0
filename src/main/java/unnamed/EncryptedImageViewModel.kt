package unnamed

/**
 * An encrypted picture message's row.
 */
class EncryptedImageViewModel(param: MsgParam) : UserMsgViewModel(param)
