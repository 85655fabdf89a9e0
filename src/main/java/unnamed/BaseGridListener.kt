/*
 * On a tap with a combined model present, plays a reused click animation and registers a listener
 * that logs success and toasts failure.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.animator.BaseConsecutiveClickAnimator
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.wukong.im.Message

/**
 * A tap on "+1" plays the click animation and sends the row's message again; a failed send
 * shows a toast.
 */
abstract class BaseGridListener : GridListener {
    private var animator: BaseConsecutiveClickAnimator? = null

    override fun onClick(v: View?) {
        // Without a combined model, the tap does nothing.
        if (getCombinedModel() == null) {
            return
        }
        // Made on the first such tap and kept. A null result is asked for again on the next tap.
        val clickAnimator = animator ?: getClickAnimator().also { animator = it }
        clickAnimator?.onClick()
        setSendListener(object : ChatMessageSender.ChatSenderListener {
            override fun onSuccess(message: Message?) {
                Logger.log("BaseGridListener", "plus one sent")
            }

            override fun onProgress(message: Message?, progress: Int) {}

            override fun onFailed(message: Message?, code: String?, msg: String?) {
                // Shows the failure message, else the code, else empty text.
                ToastUtils.showToast(msg ?: code ?: "")
            }
        })
    }
}
