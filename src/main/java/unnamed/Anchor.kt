/*
 * Wraps a message and a bottom offset as a value; two anchors are equal only when both the message
 * and the offset match.
 */
package unnamed

import com.alibaba.wukong.im.Message

class Anchor(val data: Message, val bottomOffset: Int) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Anchor) {
            false
        } else if (data != other.data) {
            false
        } else {
            bottomOffset == other.bottomOffset
        }
    }

    override fun hashCode(): Int {
        // Combines both fields, so equal anchors hash alike; for example, message hash 10 and
        // offset 5 give 315.
        return data.hashCode() * 31 + bottomOffset
    }

    override fun toString(): String {
        return "Anchor{data=$data bottomOffset=$bottomOffset}"
    }
}
