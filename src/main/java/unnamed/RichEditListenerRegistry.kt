package unnamed

import com.alibaba.android.dingtalkim.chat.input.richedit.OnRichEditListener

/**
 * The listeners of the open rich editors, by id: the editor page finds the one its opener
 * registered, and drops it when it closes.
 */
object RichEditListenerRegistry {
    private val listeners = HashMap<String, OnRichEditListener>()

    @JvmStatic
    fun register(id: String, listener: OnRichEditListener) {
        listeners[id] = listener
    }

    @JvmStatic
    fun getListener(id: String?): OnRichEditListener? = if (id == null) null else listeners[id]

    @JvmStatic
    fun removeListener(id: String?) {
        if (id != null) {
            listeners.remove(id)
        }
    }
}
