/*
 * Builds one message-processing chain per runner and sends message lists through it. The
 * constructor registers tasks in a fixed order: five with the flag true, six with false, and up to
 * two more that depend on feature flags. processMessages hands the list, activity, cache flag and
 * callback straight to the chain.
 */
package unnamed

import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Message

class ChatMsgTaskRunner {
    private val taskChain: MsgTaskChain = MsgTaskChain()

    init {
        taskChain.addTask(MsgPrepareTask(), true)
        taskChain.addTask(MsgConvertTask(), true)
        taskChain.addTask(MsgSortTask(), true)
        taskChain.addTask(MsgFilterTask(), true)
        taskChain.addTask(ChatPageEventPluginTask(), true)

        taskChain.addTask(MsgMemberPreloadTask(), false)
        taskChain.addTask(MsgReadStatusTask(), false)
        taskChain.addTask(MsgAttachmentTask(), false)
        taskChain.addTask(NickPreloadTask(), false)
        taskChain.addTask(MsgQuoteTask(), false)
        taskChain.addTask(MsgLinkTask(), false)
        // The flags are read only at construction, so changing them later does not affect an
        // existing runner.
        if (FeatureFlags.isExperimentalMsgTaskEnabled()) {
            taskChain.addTask(ExperimentalMsgTask(), AbSwitches.isExperimentalMsgTaskSync())
        }
        if (FeatureFlags.isRichTextJsonOptEnabled()) {
            taskChain.addTask(RichTextJsonOptTask(), false)
        }
    }

    fun enableChatPageEvents() {
        // Looks the task up by its name string; if nothing is found, or the result is not a
        // ChatPageEventPluginTask, the call does nothing.
        when (val task = taskChain.findTask("ChatPageEventPluginTask")) {
            is ChatPageEventPluginTask ->
                task.setNewIntentPending(true)

            else -> {}
        }
    }

    fun processMessages(
        activity: ChatMsgActivity,
        messageList: List<Message?>,
        isCacheData: Boolean,
        callback: Callback<Void?>,
    ) {
        taskChain.process(messageList, activity, isCacheData, callback)
    }
}
