/*
 * Returns the auth media parameter map from robot markdown icon content; any other message content
 * gives null.
 */
package unnamed

import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.MessageContent

class RobotMarkdownMediaHandler(param: MsgParam) : RobotMarkdownBase(param) {
    override fun extractAuthMediaParams(messageContent: MessageContent): Map<String, AuthMediaParam>? {
        if (messageContent is MessageContent.RobotMarkdownIconExContent) {
            return messageContent.authMediaParamMap()
        }
        return null
    }
}
