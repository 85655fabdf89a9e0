package unnamed

import com.alibaba.wukong.im.Message
import org.commonmark.parser.Parser

/**
 * Parses markdown rows' texts ahead of their rows.
 */
object MarkdownParseHelper {
    /** The row's text parsed; null for no text. logPrefix tells where the parse ran in the log. */
    @JvmStatic
    fun parse(parser: Parser, logPrefix: String, itemId: Long, text: String?): ParsedDocument? {
        if (text.isNullOrEmpty()) {
            return null
        }
        Logger.i("MarkdownParseHelper", logPrefix + itemId)
        return ParsedDocument(text, parser.parse(text))
    }

    /** What the message's markdown row is built from: its id and markdown text. */
    @JvmStatic
    fun toMessageEntry(message: Message): MarkdownMessageEntry =
        MarkdownMessageEntry(message.messageId(), MarkdownTextUtils.getMarkdownText(message))
}
