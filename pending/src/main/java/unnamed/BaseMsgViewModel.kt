package unnamed

/**
 * What a message's row in the chat page's list shows: made from the message, the page and how the
 * message is shown.
 */
open class BaseMsgViewModel(@JvmField protected val param: MsgParam)
