package unnamed

import com.alibaba.wukong.im.Message

/**
 * The group of messages a message heads when the list shows them as one row; the group is kept on
 * the message (in its memory cache) by whoever combines them.
 */
object ChatMessageHelper {
    const val KEY_COMBINED_MODEL = "combined_model"

    @JvmStatic
    fun combinedModelOf(message: Message?): ChatMessageWrapper? =
        message?.getMemoryCache(KEY_COMBINED_MODEL) as? ChatMessageWrapper

    /** Sends the file at path to the conversation through the sender, which is pointed at it first. */
    @JvmStatic
    fun sendFile(sender: com.alibaba.android.dingtalkim.imtools.ChatMessageSender, path: String, conversation: com.alibaba.wukong.im.Conversation?) {
        if (conversation != null) {
            sender.setConversation(conversation)
        }
        sender.sendFile(path)
    }
}
