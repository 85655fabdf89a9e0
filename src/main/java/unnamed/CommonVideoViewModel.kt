package unnamed

/**
 * A video file message's row.
 */
class CommonVideoViewModel(param: MsgParam) : UserMsgViewModel(param)
