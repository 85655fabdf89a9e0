/*
 * Picks a quoted message's text by its content type, in a fixed order: plain text, then the rich
 * text description, then the reply text. Any other content gets the markdown text that
 * MarkdownTextUtils gives. A null message or null content gives null.
 */
package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/** The text of a message a reply quotes: its text, rich text description or markdown. */
public final class ReplyTextUtils {
    /**
     * No instances are made; only the static lookup is used.
     */
    private ReplyTextUtils() {
    }

    public static String getSourceText(Message message) {
        if (message == null || message.messageContent() == null) {
            return null;
        }
        MessageContent content = message.messageContent();
        if (content instanceof MessageContent.TextContent) {
            return ((MessageContent.TextContent) content).text();
        }
        if (content instanceof MessageContent.RichTextMessageContent) {
            return ((MessageContent.RichTextMessageContent) content).getDesc();
        }
        if (content instanceof MessageContent.ReplyMessageContent) {
            return ((MessageContent.ReplyMessageContent) content).getReplyText();
        }
        return MarkdownTextUtils.getMarkdownText(message);
    }
}
