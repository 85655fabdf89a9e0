package unnamed

/**
 * The row of a picture shared from the cloud space.
 */
class SpacePictureViewModel(param: MsgParam) : UserMsgViewModel(param)
