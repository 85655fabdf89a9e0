/*
 * Message-processing task that preloads the display-user cache for a batch of messages in the
 * host's conversation. It reports completion to the callback under its task name. It reports at
 * once when the list is empty or the host has no conversation, and otherwise after the cache
 * preload succeeds.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.nick.IMDisplayUserCache
import com.alibaba.android.dingtalkim.preload.task.IMsgProcessHost
import com.alibaba.android.dingtalkim.preload.task.IMsgProcessTask
import com.alibaba.wukong.SuccessCallback
import com.alibaba.wukong.im.Message

class NickPreloadTask : IMsgProcessTask {
    override fun process(messages: List<Message>, host: IMsgProcessHost, callback: ResultCallback4) {
        if (CollectionUtils4.isEmpty(messages)) {
            callback.onResult("IMNickPreloadTask")
            return
        }
        val conversation = host.getConversation() ?: run {
            callback.onResult("IMNickPreloadTask")
            return
        }
        IMDisplayUserCache.getInstance().preloadDisplayUsers(conversation, messages, NickPreloadCallback(callback))
    }

    override fun getName() = "IMNickPreloadTask"

    class NickPreloadCallback(private val callback: ResultCallback4) : SuccessCallback<Void>() {
        override fun onSuccess(result: Void?) {
            callback.onResult("IMNickPreloadTask")
        }
    }

    companion object
}
