/*
 * Notifies the host's message-event plugins as chat messages are processed. The first call with a
 * conversation and at least one plugin fires onFirstDataLoaded, then host.onFirstPageLoaded. Later
 * calls fire onDataLoadedFromNewIntent only after setNewIntentPending(true). Each plugin call is
 * wrapped in runCatching, so one failing plugin does not stop the rest, and both return paths
 * report the task name to the callback.
 */
package unnamed

import com.alibaba.android.dingtalkim.preload.task.IMsgProcessHost
import com.alibaba.android.dingtalkim.preload.task.IMsgProcessTask
import com.alibaba.wukong.im.Message

class ChatPageEventPluginTask : IMsgProcessTask {
    private var firstDataLoaded = false
    private var newIntentPending = false

    fun setNewIntentPending(b: Boolean) {
        newIntentPending = b
    }

    override fun process(list: List<Message>, host: IMsgProcessHost, callback: ResultCallback4) {
        val plugins = host.messageEventPlugins
        val conversation = host.conversation

        if (conversation == null) {
            callback.onResult(name)
            return
        }

        if (!firstDataLoaded && !CollectionUtils.isEmpty(plugins)) {
            plugins.forEach {
                runCatching {
                    it.onFirstDataLoaded(conversation, list)
                }
            }
            firstDataLoaded = true
            // Clearing the pending flag here means a new intent flagged before the first load does
            // not cause a second, new-intent round.
            newIntentPending = false
            host.onFirstPageLoaded()
        } else if (newIntentPending && !CollectionUtils.isEmpty(plugins)) {
            plugins.forEach {
                runCatching {
                    it.onDataLoadedFromNewIntent(conversation, list)
                }
            }
            newIntentPending = false
        }

        callback.onResult(name)
    }

    override fun getName() = "ChatPageEventPluginTask"

    companion object
}
