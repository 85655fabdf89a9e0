package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.alibaba.wukong.im.Message

/**
 * Builds one long picture of a run of chat messages, to share them as a screenshot: drawn over the
 * page's root view, as high as the rows together, on the chat's bubble background.
 */
class AppendScreenshotHelper @JvmOverloads constructor(
    val rootView: View? = null,
    val totalHeight: Int = 0,
    val header: Bitmap? = null,
    val background: Drawable? = null
) {
    private val messages = ArrayList<Message>()

    /** The messages the picture shows, in order. */
    fun setMessages(messages: List<Message>) {
        this.messages.clear()
        this.messages.addAll(messages)
    }

    fun getMessages(): List<Message> = messages

    /**
     * Called on the main thread right before the preview shows the picture. The rows are drawn
     * as the preview asks for them, so nothing is made ahead here.
     */
    fun prepare() {
    }
}
