package unnamed

import android.content.Context
import com.alibaba.wukong.im.Conversation

/**
 * Opens the real-time location sharing of a conversation. Its page is not in the first commit, so
 * nothing opens; the request is logged.
 */
object PmdManager {
    @JvmStatic
    fun getInstance(): PmdManager = this

    fun openPmdPage(context: Context?, conversation: Conversation?) {
        Logger.error("PmdManager", "no location sharing page for ", conversation?.conversationId())
    }
}
