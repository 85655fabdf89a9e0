package unnamed

/**
 * A run of system notices shown as one row.
 */
class CombinedTextSystemViewModel(param: MsgParam) : BaseMsgContent(param)
