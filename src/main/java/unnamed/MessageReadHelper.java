package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Marks messages read as the signed-in user sees them.
 */
public class MessageReadHelper {

    /** A sent message that the signed-in user has not read yet is marked read when shown. */
    public static boolean shouldAutoRead(Message message) {
        return message != null && message.status() == Message.MessageStatus.SENT && !message.iHaveRead();
    }

    public static void markRead(Message message) {
        if (message != null && !message.iHaveRead()) {
            message.read();
        }
    }

    /** The user opened the message (a file or video): it counts as read. */
    public static void record(Message message) {
        markRead(message);
    }
}
