package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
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

    /**
     * A long press on a member's avatar mentions him in the page's input: "@name" goes in and the
     * input opens. Screens without a chat page ignore it.
     */
    @JvmStatic
    fun onAvatarLongPress(activity: Activity, userProfile: UserProfileObject) {
        val input = findChatMsgContext(activity)?.getService(ChatMsgInputService::class.java) ?: return
        input.appendAtInfo(mapOf(userProfile.uid to (userProfile.nick ?: userProfile.uid.toString())), emptyMap())
        input.openInputPanel(0)
    }

    /** A single chat shows its peer's status in the header; other chats show the unread count. */
    fun shouldUseStatusHelper(msgContext: MsgContext): Boolean = ChatTypeUtils.isSingleChat(msgContext.conversation)
}
