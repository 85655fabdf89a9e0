package unnamed

/**
 * The row of a picture sent as a Ding.
 */
class DingPictureViewModel(param: MsgParam) : UserMsgViewModel(param)
