package unnamed

/**
 * An interactive card sent by an app or a robot.
 */
class InteractiveCardViewModel(param: MsgParam) : CardViewModel(param)
