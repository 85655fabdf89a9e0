package unnamed

/**
 * A row of messages forwarded together as one record.
 */
class ForwardCombineViewModel(param: MsgParam) : UserMsgViewModel(param)
