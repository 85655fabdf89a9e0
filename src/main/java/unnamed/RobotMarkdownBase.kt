package unnamed

import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * The view model of a markdown row: its message, the markdown text and the media parameters its
 * pictures load with (read by extractAuthMediaParams, which a kind of markdown may override).
 */
open class RobotMarkdownBase(param: MsgParam) : BaseMsgViewModel(param) {

    open fun extractAuthMediaParams(messageContent: MessageContent): Map<String, AuthMediaParam>? {
        return when (messageContent) {
            is MessageContent.RobotMarkdownIconContent -> messageContent.authMediaParamMap()
            is MessageContent.RobotMarkdownContent -> messageContent.authMediaParamMap()
            is MessageContent.RobotMarkdownExContent -> messageContent.authMediaParamMap()
            else -> null
        }
    }

    /** The message. */
    fun h(): Message = message()

    /** The markdown text. */
    fun w(): String? = MarkdownTextUtils.getMarkdownText(message())

    /** The media parameters of the pictures. */
    fun v(): Map<String, AuthMediaParam>? = message().messageContent()?.let { extractAuthMediaParams(it) }
}
