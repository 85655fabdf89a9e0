package unnamed

/**
 * A robot's markdown message (or a comment shown the same way).
 */
class RobotMarkdownViewModel(param: MsgParam) : UserMsgViewModel(param)
