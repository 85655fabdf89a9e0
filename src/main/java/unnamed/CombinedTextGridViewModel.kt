package unnamed

/**
 * The same text sent by several members in a row, shown once with its senders in a grid.
 */
class CombinedTextGridViewModel(param: MsgParam) : BaseMsgContent(param)
