package unnamed

/**
 * The row of a voice message sent as a Ding.
 */
class DingVoiceViewModel(param: MsgParam) : UserMsgViewModel(param)
