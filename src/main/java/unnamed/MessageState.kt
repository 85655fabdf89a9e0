/*
 * Mutable pair of a message and its optional badge count, both null until set.
 */
package unnamed

import com.alibaba.wukong.im.Message

class MessageState {
    var message: Message? = null
    var badgeCount: Int? = null
}
