package unnamed

/**
 * An encrypted message this client cannot show (unknown or incompatible).
 */
class EncryptMsgViewModel(param: MsgParam) : UserMsgViewModel(param)
