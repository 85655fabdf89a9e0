package unnamed

import com.alibaba.wukong.im.Message

/**
 * The states of a message that decide what can still be done with it.
 */
object MessageStatusUtils {
    /** A message that is gone: none, or recalled by its sender. */
    @JvmStatic
    fun isUnavailable(message: Message?): Boolean = message == null || message.recallStatus() != 0
}
