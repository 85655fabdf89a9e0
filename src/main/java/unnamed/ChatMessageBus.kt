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
        if (attachedView !== view) attachedView?.isSelected = false
        attachedMessage = message
        attachedView = view
        view?.isSelected = true
    }

    /** The screen changed size: the expanded row is measured again. */
    fun onConfigurationChanged() {
        attachedView?.requestLayout()
    }

    /**
     * Opens the select-and-copy menu on the target's text, above the container (offset px from
     * its edge), marking the row as the attached one.
     */
    fun showSelectMenu(textView: android.widget.TextView?, container: View?, target: SelectCopyTarget, offset: Int) {
        val view = textView ?: return
        attach(target.message, container)
        com.alibaba.android.dingtalkim.selectcopy.SelectCopyManager.getInstance()
            .createSelection(view, target.message, view.highlightColor)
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
