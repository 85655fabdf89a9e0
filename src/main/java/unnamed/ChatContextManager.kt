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

    /** A long press on a member's avatar mentions the member in the chat's input. */
    @JvmStatic
    fun onAvatarLongPress(activity: android.app.Activity?, userProfile: com.alibaba.android.dingtalk.userbase.model.UserProfileObject?) {
        if (userProfile == null) return
        val input = findChatMsgContext(activity)?.getService(com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService::class.java) ?: return
        input.appendAtInfo(mapOf(userProfile.uid to (userProfile.nick ?: "")), emptyMap())
    }

    /** A single chat shows its peer's status in the header; other chats show the unread count. */
    fun shouldUseStatusHelper(msgContext: MsgContext): Boolean = ChatTypeUtils.isSingleChat(msgContext.conversation)
}
