package unnamed

/**
 * A system card (a robot's card sent by the system).
 */
class SystemCardViewModel(param: MsgParam) : BaseMsgViewModel(param)
