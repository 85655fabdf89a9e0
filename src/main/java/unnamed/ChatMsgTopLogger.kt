package unnamed

import android.app.Activity
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT

/**
 * Reports what the user does in the chat page's top bar.
 */
object ChatMsgTopLogger {

    /** The user put the conversation off for later; text is what the top bar showed. */
    @JvmStatic
    fun report(activity: Activity, cid: String?, text: String) {
        val params = HashMap<String, String>()
        params["cid"] = cid ?: ""
        params["text"] = text
        DoraemonUT.customEvent(activity.javaClass.simpleName, "chat_top_later_handle", params)
    }
}
