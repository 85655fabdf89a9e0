package unnamed

/**
 * A system notice in the chat (joins, renames and the like).
 */
class SystemMsgViewModel(param: MsgParam) : BaseMsgViewModel(param)
