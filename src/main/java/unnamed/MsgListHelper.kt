/*
 * Helpers for a chat page's message list: whether a message is in the page's conversation, a log
 * line of message ids, and the conversation id an intent opens.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.wukong.im.Message

/**
 * 聊天页消息列表的辅助方法
 */
class MsgListHelper {
    /**
     * 消息是否属于这个聊天页的列表：同一个会话
     */
    fun matchesContext(msgContext: MsgContext, pageType: ChatMsgPageType, message: Message): Boolean {
        // Only the conversation ids are compared; pageType is not read.
        return TextUtils.equals(message.conversationId(), msgContext.conversation.conversationId())
    }

    /**
     * 日志用：消息数与每条消息的 id
     */
    fun formatInfo(messages: List<Message>): String {
        return "size=" + messages.size + " ids=" + messages.joinToString(",") { it.messageId().toString() }
    }

    companion object {
        @JvmStatic
        val instance = MsgListHelper()

        /**
         * 打开聊天页的会话 id：先取 extras 里的 conversation_id，再取页面地址里的 cid 参数
         */
        @JvmStatic
        fun getCid(intent: Intent): String? {
            val cid = intent.getStringExtra("conversation_id")
            if (!TextUtils.isEmpty(cid)) {
                return cid
            }
            // An empty or absent extra falls back to the data's cid parameter, and null comes back
            // when the intent has no data.
            return intent.data?.getQueryParameter("cid")
        }
    }
}
