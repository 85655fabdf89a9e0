package unnamed

import com.alibaba.wukong.im.Message

/**
 * What a message menu's actions work on: the chat page and the message the menu was opened for.
 */
open class MenuContext(val msgContext: MsgContext, val message: Message)

/** The menu of a thread's root message in a group's thread list. */
class ThreadMenuContext(msgContext: MsgContext, message: Message) : MenuContext(msgContext, message)
