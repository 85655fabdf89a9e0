package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * Which recalled messages may be edited again, by their content: encrypted messages never; text
 * content, or text, rich text and reply kinds, may.
 */
object ReeditContentChecker {

    @JvmStatic
    fun isExcluded(message: Message): Boolean = message.messageType() == Message.MessageType.ENCRYPT

    @JvmStatic
    fun isAllowedByContent(message: Message): Boolean =
        !(message.messageContent() as? MessageContent.TextContent)?.text().isNullOrEmpty()

    @JvmStatic
    fun isAllowedByType(message: Message): Boolean =
        MessageUtils2.isTextMessage(message) || MessageUtils2.isRichTextMessage(message) || MessageUtils2.isReplyMessage(message)
}
