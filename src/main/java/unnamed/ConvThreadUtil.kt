/*
 * Wraps the given conversation in a new ConvThreadHolder on each call.
 */
package unnamed

import com.alibaba.wukong.im.Conversation

object ConvThreadUtil {
    @JvmStatic
    fun createHolder(conversation: Conversation): ConvThreadHolder {
        return ConvThreadHolder(conversation)
    }
}
