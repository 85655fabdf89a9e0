package unnamed

import android.view.View
import com.alibaba.wukong.im.Message

/**
 * Keeps the message row whose content is shown expanded on the chat page, and drops it when
 * another row is tapped.
 */
class ChatMessageBus private constructor() {
    private var attachedMessage: Message? = null
    private var attachedView: View? = null

    fun attach(message: Message?, view: View?) {
        attachedMessage = message
        attachedView = view
        view?.isSelected = true
    }

    /** The screen changed size: the expanded row is measured again. */
    fun onConfigurationChanged() {
        attachedView?.requestLayout()
    }

    fun onMessageItemClick() {
        attachedView?.isSelected = false
        attachedView = null
        attachedMessage = null
    }

    companion object {
        private val INSTANCE = ChatMessageBus()

        @JvmStatic
        fun getInstance(): ChatMessageBus = INSTANCE
    }
}
