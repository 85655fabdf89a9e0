package com.alibaba.android.dingtalkim.imtools.reply

import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.wukong.im.Message
import unnamed.RichMarkdownReplyInfo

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

    /** The quote of a markdown message reads as plain text, without its marks; other quotes stay as they are. */
    @JvmStatic
    fun formatQuoteText(context: android.content.Context?, text: CharSequence?, message: Message?): CharSequence {
        if (text.isNullOrEmpty() || unnamed.MarkdownTextUtils.getMarkdownText(message).isNullOrEmpty()) {
            return text ?: ""
        }
        val document = org.commonmark.parser.Parser.builder().build().parse(text.toString())
        return org.commonmark.renderer.text.TextContentRenderer.builder().build().render(document).trim()
    }

    /** A message can be replied to when a user sent it and it was not recalled; the name is who it is answered as. */
    @JvmStatic
    fun canReply(message: Message?, userName: String?): Boolean = canQuickReply(message, userName, false)

    /**
     * The reply info of the param's message: the quote (the chosen part of the text, or the text the
     * message reads as) shows above the panel's input, and the reply is sent as a quoted reply.
     */
    @JvmStatic
    fun generateReplyInfo(param: MarkdownReplyGenerateParam, panel: BaseRichInputPanel): MarkdownReplyInfo? {
        val message = param.message ?: return null
        val quote: CharSequence = param.partialReply?.partialText?.takeIf { it.isNotEmpty() }
            ?: buildQuoteText(param.activity, message, param.userName, true)
        val info = RichMarkdownReplyInfo(param.activity, message, quote, param.userName, panel)
        info.replyHandler = MarkdownReplyHandler(info)
        return info
    }

    /** What a reply row shows of the message it answers: the quote (sender's name and text, markdown as plain text) and its mentions. */
    class ReplyContent(@JvmField val mReplyContent: CharSequence, @JvmField val mentions: Map<Long, String>)

    /** The quote of the replied message as the reply row shows it; null for no message. */
    @JvmStatic
    fun parseReplyContent(replied: Message?, sourceNick: String?): ReplyContent? {
        replied ?: return null
        val quote = formatQuoteText(null, buildQuoteText(null, replied, sourceNick, true), replied)
        return ReplyContent(quote, replied.atOpenIds())
    }

    /** Puts the members chosen to be mentioned in the reply into its mentions. */
    @JvmStatic
    fun fillAtUsers(info: MarkdownReplyInfo?, selected: Map<Long, String>?, message: Message?) {
        if (info == null || selected.isNullOrEmpty()) {
            return
        }
        info.atUidMap.putAll(selected)
    }
}
