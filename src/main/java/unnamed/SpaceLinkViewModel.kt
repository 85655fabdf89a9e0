package unnamed

/**
 * The row of a link to a cloud space file.
 */
class SpaceLinkViewModel(param: MsgParam) : UserMsgViewModel(param)
