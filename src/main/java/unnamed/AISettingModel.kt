/*
 * Keeps a conversation id and a cached Conversation, loading the conversation from the IM
 * ConversationService only when the cache is empty. setCid must come before any load, because an
 * empty id turns loading into a no-op. Loads finish asynchronously and are announced through the
 * optional update listener.
 */
package unnamed

import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.activities.aitranslate.setting.AISettingContract
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

internal class AISettingModel : AISettingContract.Model {
    private var cid: String? = null
    private var conversation: Conversation? = null
    private var conversationUpdateListener: AISettingContract.Model.OnConversationUpdateListener? = null

    override fun getConversation(): Conversation? {
        if (this.conversation != null) {
            return this.conversation
        } else {
            // On a cache miss this starts an asynchronous load and returns null at once, so
            // callers get the loaded value only after the listener fires.
            this.invalidateConversation()
            return null
        }
    }

    override fun invalidateConversation() {
        // With a null or empty id nothing is requested, and the cache keeps its value.
        if (StringUtils.isEmpty(this.cid)) {
            return
        }

        IMEngine.getIMService(ConversationService::class.java).getConversation(
            object : Callback<Conversation?> {
                override fun onSuccess(result: Conversation?) {
                    // A null result also overwrites the cache, so the next getConversation starts
                    // another load.
                    this@AISettingModel.conversation = result
                    if (this@AISettingModel.conversationUpdateListener != null) {
                        this@AISettingModel.conversationUpdateListener!!.onConversationUpdate()
                    }
                }

                override fun onException(code: String, reason: String) {
                    // Failures are only logged, and the cache and listener stay untouched.
                    Logger.e("AISetting", "getConversation.onException:code=[" + code + "], reason=[" + reason + "]")
                }

                override fun onProgress(data: Conversation?, progress: Int) {
                }
            }, this.cid)
    }

    override fun getCid(): String? {
        return this.cid
    }

    override fun isCidValid(): Boolean {
        return !StringUtils.isEmpty(this.cid)
    }

    override fun setCid(cid: String) {
        this.cid = cid
    }

    override fun setOnConversationUpdateListener(listener: AISettingContract.Model.OnConversationUpdateListener?) {
        this.conversationUpdateListener = listener
    }
}
