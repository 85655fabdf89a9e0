package unnamed

/**
 * A text message sent as a ding (a reminder that asks for confirmation).
 */
class DingTextViewModel(param: MsgParam) : UserMsgViewModel(param)
