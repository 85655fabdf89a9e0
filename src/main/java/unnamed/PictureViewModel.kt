package unnamed

/**
 * A picture message's row.
 */
class PictureViewModel(param: MsgParam) : UserMsgViewModel(param)
