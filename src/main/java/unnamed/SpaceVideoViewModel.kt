package unnamed

/**
 * The row of a video shared from the cloud space.
 */
class SpaceVideoViewModel(param: MsgParam) : UserMsgViewModel(param)
