package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

/**
 * Asks the IM service for a conversation's current state; the conversation object the page holds is
 * the one the service keeps, so it is up to date when the answer comes.
 */
class ConversationManager2 private constructor() {

    /** Answers true when the service knows the conversation (its state is then current), else false. */
    fun checkStatus(cid: String, callback: Callback<Boolean>) {
        val service = IMEngine.getIMService(ConversationService::class.java)
        if (service == null) {
            callback.onException("no_service", "no conversation service")
            return
        }
        service.getConversation(object : Callback<Conversation> {
            override fun onSuccess(result: Conversation?) {
                callback.onSuccess(result != null)
            }

            override fun onProgress(result: Conversation?, progress: Int) {
            }

            override fun onException(code: String?, reason: String?) {
                callback.onException(code, reason)
            }
        }, cid)
    }

    companion object {
        private val INSTANCE = ConversationManager2()

        @JvmStatic
        fun getInstance(): ConversationManager2 = INSTANCE
    }
}
