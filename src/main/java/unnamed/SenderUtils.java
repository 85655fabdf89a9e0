/*
 * Checks whether a message's sender id equals a user id; a null message never matches.
 */
package unnamed;

import com.alibaba.wukong.im.Message;

/** Who sent a message. */
public final class SenderUtils {
    private SenderUtils() {
    }

    public static boolean isSentBy(Message message, long uid) {
        return message != null && message.senderId() == uid;
    }
}
