package unnamed

/**
 * A recalled message: the row tells who recalled it.
 */
class RecallViewModel(param: MsgParam) : BaseMsgViewModel(param)
