package unnamed

import com.alibaba.wukong.im.Message

/**
 * Marks the messages of others read once their rows are shown on the chat page.
 */
class MessageReadTracker(private val msgContext: MsgContext) {

    fun viewIfVisible(message: Message?, position: Int, itemCount: Int) {
        if (message == null || position < 0 || position >= itemCount) {
            return
        }
        if (!msgContext.isPageVisible()) {
            return
        }
        if (message.senderId() == AppContextHolder.getInstance().currentAccount().currentUid) {
            return
        }
        if (!message.iHaveRead()) {
            message.read()
        }
    }
}
