package unnamed

import android.content.Context
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * The thread helpers under the name most callers use; each call goes to [MsgFilter], which holds
 * them.
 */
object ConvThreadHelper {

    @JvmStatic
    val instance: ConvThreadHelper
        get() = this

    /** One of the pages of a topic group's threads (their lists and a thread's details). */
    fun isThreadPage(pageType: ChatMsgPageType): Boolean = MsgFilter.isThreadPage(pageType)

    @JvmStatic
    fun getChatMsgPageType(msgContext: MsgContext): ChatMsgPageType = MsgFilter.getChatMsgPageType(msgContext)

    /**
     * In a topic group a thread's replies are read in the thread, so the chat list leaves them
     * out (when it is built and when a row is updated alike).
     */
    @JvmStatic
    fun isThreadViewable(viewModel: BaseMsgViewModel): Boolean {
        return ImFeatureSwitches.isTopicGroupEnabled() && viewModel.isThreadReply
    }

    fun shouldAddMessage(pageType: ChatMsgPageType, enableAddMsgCheck: Boolean, message: Message): Boolean =
        MsgFilter.shouldAddMessage(pageType, enableAddMsgCheck, message)

    fun isThreadClosed(message: Message?): Boolean = MsgFilter.isThreadClosed(message)

    fun resolveConversation(chatMsgContext: MsgContext?, message: Message?): Conversation? =
        MsgFilter.resolveConversation(chatMsgContext, message)

    fun showRecallConfirm(activity: DingtalkBaseActivity?, onConfirm: Runnable?, onCancel: Runnable?) {
        MsgFilter.showRecallConfirm(activity, onConfirm, onCancel)
    }

    fun showCloseConfirm(activity: DingtalkBaseActivity?, onConfirm: Runnable?) {
        MsgFilter.showCloseConfirm(activity, onConfirm)
    }

    /** Opens the details of the thread [rootMsg] starts, saying where it was opened from. */
    @JvmStatic
    fun toConvThreadDetailsActivity(activity: DingtalkBaseActivity, conversation: Conversation, rootMsg: Message, fromType: String?) {
        MsgFilter.navigateToThreadDetail(activity, conversation, rootMsg, fromType)
    }

    @JvmStatic
    fun openConvThread(activity: DingtalkBaseActivity, conversation: Conversation, rootMsg: Message, firstScreenMode: FirstScreenMode) {
        MsgFilter.openThreadDetail(activity, conversation, rootMsg, firstScreenMode)
    }

    @JvmStatic
    fun openConvThread(activity: DingtalkBaseActivity, parentCid: String, threadId: String, ren: String?) {
        MsgFilter.navigateToThread(activity, parentCid, threadId, ren)
    }

    @JvmStatic
    fun navigateToJoinGroup(context: Context, parentCid: String, threadId: String, invitor: Long) {
        MsgFilter.navigateToJoinGroup(context, parentCid, threadId, invitor)
    }
}
