package unnamed

/**
 * The result of a call or meeting, posted in the chat.
 */
class ConfResultViewModel(param: MsgParam) : UserMsgViewModel(param)
