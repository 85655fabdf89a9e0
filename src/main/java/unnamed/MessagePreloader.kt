package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.wukong.im.Message

/**
 * Loads ahead what a message row will need while the list scrolls towards it: the sender's
 * profile. Each sender is asked for once.
 */
class MessagePreloader private constructor() {
    private val loadedSenders = HashSet<Long>()

    fun preload(message: Message?) {
        val sender = message?.senderId() ?: return
        if (sender <= 0 || !loadedSenders.add(sender)) {
            return
        }
        ContactInterface.getInstance().fetchUserProfile(sender, null)
    }

    companion object {
        private val INSTANCE = MessagePreloader()

        @JvmStatic
        fun getInstance(): MessagePreloader = INSTANCE
    }
}
