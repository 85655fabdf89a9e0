package unnamed

/**
 * A business card message's row.
 */
class NamecardViewModel(param: MsgParam) : UserMsgViewModel(param)
