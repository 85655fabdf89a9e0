package unnamed

/**
 * A location message's row.
 */
class GISViewModel(param: MsgParam) : UserMsgViewModel(param)
