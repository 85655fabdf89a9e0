package unnamed

/**
 * A file message's row.
 */
class FileViewModel(param: MsgParam) : UserMsgViewModel(param)
