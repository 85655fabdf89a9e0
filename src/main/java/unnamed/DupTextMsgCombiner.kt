package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Rows that group repeats of the same text sent one after the other, and runs of system notices (plain or markdown). */
object DupTextMsgCombiner {
    /** The repeats of one text grouped as they come in. */
    class RealTimeCombineTextModel(messages: List<Message>) : ChatMessageWrapper(messages)

    /** A run of system notices grouped as they come in. */
    private class NoticeRun(messages: List<Message>) : ChatMessageWrapper(messages)

    private const val SYSTEM = "system"
    private const val SYSTEM_MARKDOWN = "system_markdown"

    /**
     * The messages (oldest first) as the list shows them: a run of the same text sent by two or more
     * members, or of two or more system notices, is kept on its first message, which shows the
     * whole run, and the rest of the run is left out.
     */
    @JvmStatic
    fun combine(messages: List<Message>): List<Message> {
        // Runs made here before are made again; a group put on a message otherwise stays.
        for (message in messages) {
            val model = ChatMessageHelper.combinedModelOf(message)
            if (model is NoticeRun || model is RealTimeCombineTextModel) {
                message.putMemoryCache(ChatMessageHelper.KEY_COMBINED_MODEL, null)
                MessageContentUtils.refreshMessageContent(message)
            }
        }
        val shown = ArrayList<Message>()
        var i = 0
        while (i < messages.size) {
            val head = messages[i]
            val key = keyOf(head)
            var end = i + 1
            while (key != null && end < messages.size && keyOf(messages[end]) == key) {
                end++
            }
            val run = messages.subList(i, end)
            shown.add(head)
            if ((key == SYSTEM || key == SYSTEM_MARKDOWN) && run.size > 1) {
                head.putMemoryCache(ChatMessageHelper.KEY_COMBINED_MODEL, NoticeRun(run))
                MessageContentUtils.setDisplayType(head,
                    if (key == SYSTEM) MsgDisplayType.CombinedTextSystemMarkdown else MsgDisplayType.CombinedSystemMarkdown)
                i = end
            } else if (key != null && run.map { it.senderId() }.distinct().size > 1) {
                head.putMemoryCache(ChatMessageHelper.KEY_COMBINED_MODEL, RealTimeCombineTextModel(run))
                MessageContentUtils.setDisplayType(head, MsgDisplayType.CombinedDupTextMsgRealTime)
                i = end
            } else {
                i++
            }
        }
        return shown
    }

    /** What a message is combined by: its text, or that it is a (markdown) system notice; null when it stands alone. */
    private fun keyOf(message: Message): String? {
        val content = message.messageContent()
        if (ChatMessageHelper.combinedModelOf(message) != null || message.recallStatus() != 0 || message.shieldStatus() != 0) {
            return null
        }
        if (message.creatorType() == Message.CreatorType.SYSTEM && content is MessageContent.RobotMarkdownIconContent
            && !MessageUtils2.isSystemCard(message)) {
            return SYSTEM_MARKDOWN
        }
        if (content !is MessageContent.TextContent || content.type() != MessageContent.TYPE_TEXT || !message.privateExtension("dingId").isNullOrEmpty()) {
            return null
        }
        return if (message.creatorType() == Message.CreatorType.SYSTEM) SYSTEM else "text:" + content.text()
    }
}
