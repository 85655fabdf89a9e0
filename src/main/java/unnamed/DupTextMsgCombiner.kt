package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Rows that group repeats of the same text sent one after the other, and runs of system notices. */
object DupTextMsgCombiner {
    /** The repeats of one text grouped as they come in. */
    class RealTimeCombineTextModel(messages: List<Message>) : ChatMessageWrapper(messages)

    /** A run of system notices grouped as they come in. */
    private class NoticeRun(messages: List<Message>) : ChatMessageWrapper(messages)

    /**
     * The messages (oldest first) as the list shows them: a run of two or more system notices is
     * kept on its first message, which shows the whole run, and the rest of the run is left out.
     */
    @JvmStatic
    fun combine(messages: List<Message>): List<Message> {
        // Runs made here before are made again; a group put on a message otherwise stays.
        for (message in messages) {
            if (ChatMessageHelper.combinedModelOf(message) is NoticeRun) {
                message.putMemoryCache(ChatMessageHelper.KEY_COMBINED_MODEL, null)
                MessageContentUtils.refreshMessageContent(message)
            }
        }
        val shown = ArrayList<Message>()
        var i = 0
        while (i < messages.size) {
            val head = messages[i]
            var end = i + 1
            while (isNotice(head) && end < messages.size && isNotice(messages[end])) {
                end++
            }
            shown.add(head)
            if (end - i > 1) {
                head.putMemoryCache(ChatMessageHelper.KEY_COMBINED_MODEL, NoticeRun(messages.subList(i, end)))
                MessageContentUtils.setDisplayType(head, MsgDisplayType.CombinedTextSystemMarkdown)
            }
            i = end
        }
        return shown
    }

    /** A system notice in text that no group holds yet. */
    private fun isNotice(message: Message): Boolean {
        val content = message.messageContent()
        return ChatMessageHelper.combinedModelOf(message) == null && message.recallStatus() == 0
            && message.shieldStatus() == 0 && message.creatorType() == Message.CreatorType.SYSTEM
            && content is MessageContent.TextContent && content.type() == MessageContent.TYPE_TEXT
    }
}
