package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Forwards one message of a conversation: lets the user pick the conversations to send it to. The
 * picker answers with a forward broadcast carrying the page's seed, which the chat page that asked
 * takes up.
 */
class ForwardHandler {

    /** extras, when given, are handed on to the picker with the message's. */
    fun handle(activity: Activity?, conversation: Conversation, message: Message, source: String?,
               extras: Bundle?, requestCode: Int?) {
        if (activity == null) {
            return
        }
        val args = Bundle()
        extras?.let { args.putAll(it) }
        args.putLongArray(KEY_MSG_IDS, longArrayOf(message.messageId()))
        args.putString(KEY_CID, conversation.conversationId())
        args.putString(KEY_SOURCE, source)
        ChatContextManager.findChatMsgContext(activity)?.let { args.putLong(KEY_SEED, it.session.getSeed()) }
        IMInterface.getInstance().pickConversation(activity, conversation, args, requestCode ?: 0)
    }

    companion object {
        const val KEY_MSG_IDS = "forward_msg_ids"
        const val KEY_CID = "forward_cid"
        const val KEY_SOURCE = "forward_source"
        const val KEY_SEED = "intent_key_seed"
    }
}
