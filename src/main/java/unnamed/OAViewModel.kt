package unnamed

/**
 * A work notice (OA card) message's row.
 */
class OAViewModel(param: MsgParam) : UserMsgViewModel(param)
