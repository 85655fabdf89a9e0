package unnamed

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.wukong.im.conversation.SubDomain

/**
 * Shows or hides the quick praise bar above the chat input.
 */
object ConversationLoader {
    @JvmStatic
    fun updateQuickParentVisible(page: IChatMsgPage?, panel: RichInputPanel?, visible: Boolean, scene: SubDomain?) {
        panel?.setQuickParentVisible(visible)
    }
}
