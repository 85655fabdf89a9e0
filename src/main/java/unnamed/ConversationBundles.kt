package unnamed

import android.os.Bundle

/**
 * The extras a chat is opened with from a link inside a message.
 */
object ConversationBundles {

    /** Marks the opening as coming from a message link, for the chat page's statistics. */
    @JvmStatic
    fun fill(bundle: Bundle) {
        bundle.putString("from", "message_link")
    }
}
