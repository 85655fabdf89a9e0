/*
 * Menu action that closes or reopens a message's conversation thread through ConvThreadService.
 * The thread status on the message picks the title, the order value and which operation execute
 * runs. Closing waits for a confirmation dialog, while reopening runs at once, and the nested
 * callbacks log each result.
 */
package unnamed

import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.IMEngine

class ConvThreadMenuItem(menuContext: MenuContext) : BaseMenuAction(menuContext) {


    override fun canShow(): Boolean {
        val realConversation = ConvThreadHelper.resolveConversation(menuHost, message)
        val isThreadOrSystem = MessageUtils2.isThreadOrSystem(message)
        // Shown for thread or system messages, or when the resolved conversation passes
        // checkConversation with 0.
        return isThreadOrSystem || ConversationUtils4.checkConversation(realConversation, 0)
    }

    override val title: String get() {
        if (isClosed) {
            return ResourceUtils.getString(activity, StringRes3.dt_im_conv_thread_menu_open)
        }
        return ResourceUtils.getString(activity, StringRes3.dt_im_conv_thread_menu_close)
    }

    override fun execute() {
        val threadId = ConversationGroupChecker.getThreadId(message)
        val cid = message.conversationId()
        // Status is read once, so the log line and the branch below see the same value.
        val isClosed = isClosed
        log("onClick threadId:" + threadId + ", cid:" + cid + " closed=" + isClosed)
        // A missing thread id or conversation id ends the action after logging, with no feedback
        // to the user.
        if (threadId.isNullOrEmpty() || cid.isNullOrEmpty()) {
            return
        }
        if (isClosed) {
            reopenConvThread(threadId, cid)
        } else {
            ConvThreadHelper.showCloseConfirm(activity) { closeConvThread(threadId, cid) }
        }
    }

    override val order: Int get() {
        // The value returned depends on whether the thread is closed.
        return if (isClosed) StringRes3.ding_icons_CheckCircle_L_outlined else StringRes3.ding_icons_ReduceCircled_L_outlined
    }

    private fun closeConvThread(threadId: String, cid: String) {
        val service = IMEngine.getIMService(ConvThreadService::class.java)
        // If the service is unavailable, nothing happens and no callback fires.
        service?.closeConvThread(threadId, cid, CloseThreadCallback())
    }

    private fun reopenConvThread(threadId: String, cid: String) {
        val service = IMEngine.getIMService(ConvThreadService::class.java)
        service?.reopenConvThread(threadId, cid, ReopenThreadCallback())
    }

    /**
     * True only when the message has a thread whose status is CLOSE; a null thread counts as open.
     */
    private val isClosed
        get() = ConvThreadObject.Status.CLOSE == message.convThread?.status

    class ReopenThreadCallback : DataCallback<ConvThreadObject> {
        override fun onSuccess(result: ConvThreadObject?) {
            log("reopenConvThread success, result:" + result)
            ToastUtils.showToast(StringRes3.dt_im_conv_thread_open_tips)
        }

        override fun onException(code: String?, reason: String?) {
            log("reopenConvThread failed, code:" + code + ", message:" + reason)
            ToastUtils.showError(code,reason)
        }
    }

    class CloseThreadCallback : DataCallback<ConvThreadObject> {
        override fun onSuccess(result: ConvThreadObject?) {
            // A successful close only logs, while a successful reopen also shows a toast.
            log("closeConvThread success, result:" + result)
        }

        override fun onException(code:String?, reason:String?) {
            log("closeConvThread failed, code:" + code + ", message:" + reason)
           ToastUtils.showError(code,reason)
        }
    }

    companion object {

        private fun log(text: String) {
            Logger.e("ConvThreadMenuClose", text)
        }
    }
}
