package unnamed

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.animator.BaseConsecutiveClickAnimator
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender

/** The "+1" button of a combined row: what it sends and the animation a tap plays. */
interface GridListener : View.OnClickListener {
    fun getMySendCount(): Int

    fun getCombinedModel(): ChatMessageWrapper?

    /** Sends the row's "+1" message; the listener hears how it went. */
    fun setSendListener(listener: ChatMessageSender.ChatSenderListener)

    fun getClickAnimator(): BaseConsecutiveClickAnimator?
}
