package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.wukong.im.Message

/**
 * Which messages can be answered with a reply that quotes them.
 */
object MarkdownReplyUtils {
    /** A markdown message can be translated when it has markdown text. */
    @JvmStatic
    fun isTranslatable(message: Message?): Boolean = !unnamed.MarkdownTextUtils.getMarkdownText(message).isNullOrEmpty()

    /**
     * A message a user sent, not recalled, and (with checkStatus) already sent, can be replied to
     * by a swipe on its row
     */
    @JvmStatic
    fun canQuickReply(message: Message?, from: String?, checkStatus: Boolean): Boolean {
        if (message == null || message.creatorType() != Message.CreatorType.USER) {
            return false
        }
        if (message.recallStatus() != 0) {
            return false
        }
        return !checkStatus || message.status() == Message.MessageStatus.SENT
    }

    /**
     * The quote shown above the input while replying: the sender's name (when asked) and the text
     * the message reads as.
     */
    @JvmStatic
    fun buildQuoteText(context: android.content.Context?, message: Message, senderNick: String?, appendSenderNickToDesc: Boolean): CharSequence {
        val content = message.messageContent()
        val desc = when (content) {
            is com.alibaba.wukong.im.MessageContent.TextContent -> content.text()
            is com.alibaba.wukong.im.MessageContent.RichTextMessageContent -> content.desc
            else -> ""
        } ?: ""
        return if (appendSenderNickToDesc && !senderNick.isNullOrEmpty()) "$senderNick: $desc" else desc
    }
}
