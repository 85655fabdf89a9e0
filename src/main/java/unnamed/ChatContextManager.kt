package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkim.chatv2.viewmodel.ChatMsgContextViewModel

/**
 * Finds the chat page context that a screen holds.
 */
object ChatContextManager {

    /** The chat page context the activity keeps in its view model store; null on any other screen. */
    @JvmStatic
    fun findChatMsgContext(context: Context?): MsgContext? {
        val activity = context as? FragmentActivity ?: return null
        return ViewModelProvider(activity).get(ChatMsgContextViewModel::class.java).getMsgContext().value
    }
}
