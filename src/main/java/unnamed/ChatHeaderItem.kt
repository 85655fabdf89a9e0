package unnamed

/**
 * The row over the messages of the chat page's list: a text and an action for it.
 */
abstract class ChatHeaderItem(param: MsgParam) : BaseMsgViewModel(param) {
    abstract fun headerText(): CharSequence?

    abstract fun laterHandleAction(): Runnable?
}
