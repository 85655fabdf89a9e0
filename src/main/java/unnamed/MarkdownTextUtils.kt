package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** The markdown text a message carries: robot markdown (plain, with buttons, system card) or text. */
object MarkdownTextUtils {
    @JvmStatic
    fun getMarkdownText(message: Message?): String? {
        return when (val content = message?.messageContent()) {
            is MessageContent.RobotMarkdownContent -> content.markdown()
            is MessageContent.RobotMarkdownExContent -> content.markdown()
            is MessageContent.RobotMarkdownIconContent -> content.markdown()
            is MessageContent.TextContent -> content.text()
            else -> null
        }
    }
}
