package unnamed

/**
 * A mini-app's markdown message.
 */
class MiniAppViewModel(param: MsgParam) : UserMsgViewModel(param)
