/*
 * Pairs text content with a message, with equality based only on message ID plus content. The same
 * message ID with different content is unequal, and hashCode uses the same two fields.
 */
package unnamed

import com.alibaba.wukong.im.Message

class ContentMessage(
    val content: String,
    val message: Message
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as ContentMessage
        if (message.messageId() != other.message.messageId()) {
            return false
        }
        if (content != other.content) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = message.messageId().hashCode()
        result = 31 * result + content.hashCode()
        return result
    }
}
