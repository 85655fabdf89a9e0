package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkim.chatv2.viewmodel.ChatMsgContextViewModel

/**
 * Finds the chat page open in a screen: the page keeps its context in the screen's view model.
 */
object ChatContextManager {
    @JvmStatic
    fun findChatMsgContext(context: Context?): MsgContext? {
        val activity = context as? FragmentActivity ?: return null
        return ChatViewModelHelper.of(activity, ChatMsgContextViewModel::class.java).getMsgContext().value
    }

    /** A single chat shows its peer's status in the header; other chats show the unread count. */
    fun shouldUseStatusHelper(msgContext: MsgContext): Boolean = ChatTypeUtils.isSingleChat(msgContext.conversation)
}
