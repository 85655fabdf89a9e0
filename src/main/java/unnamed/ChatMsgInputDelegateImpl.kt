package unnamed

import android.view.MotionEvent
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputDelegate
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper

/**
 * What the chat page's other parts may do with its input: open and close it, ask whether it holds
 * text, and start a voice input from a touch.
 */
class ChatMsgInputDelegateImpl(
    private val panel: RichInputPanel?,
    private val helper: ChatRichInputHelper?
) : IChatMsgInputDelegate {
    override fun openInputPanel() {
        panel?.openInputPanel(0)
    }

    override fun closeInputPanel() {
        helper?.closeInputPanel()
    }

    override fun hasInputContent(): Boolean = panel?.hasInputContent() == true

    override fun startVoiceInput(view: View, event: MotionEvent): Boolean? = helper?.onVoiceTouchWithPermission(view, event)
}
