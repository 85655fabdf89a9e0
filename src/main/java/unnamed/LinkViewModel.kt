package unnamed

/**
 * A link message's row.
 */
class LinkViewModel(param: MsgParam) : UserMsgViewModel(param)
