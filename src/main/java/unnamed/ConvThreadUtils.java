package unnamed;

import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Where a message or conversation stands in threads: a thread opens on a root message, its
 * replies are kept in the thread's own (details) conversation.
 */
public final class ConvThreadUtils {

    private ConvThreadUtils() {
    }

    /** The message that opened its thread. */
    public static boolean isThreadRootMsg(Message message) {
        ConvThreadObject thread = message == null ? null : message.getConvThread();
        return thread != null && thread.rootMsg != null && thread.rootMsg.messageId() == message.messageId();
    }

    /** A message of a thread that is not the one that opened it. */
    public static boolean isThreadReplyMsg(Message message) {
        return message != null && message.getConvThread() != null && !isThreadRootMsg(message);
    }

    /** A message kept in a thread's own conversation. */
    public static boolean isThreadMsg(Message message) {
        return message != null && isThreadDetailConv(message.conversation());
    }

    /** A thread's own conversation: it holds the thread's replies. */
    public static boolean isThreadDetailConv(Conversation conversation) {
        return conversation != null && conversation.isThreadDetailsConversation();
    }

    /** A conversation shown as a list of threads. */
    public static boolean isThreadTopicConv(Conversation conversation) {
        return conversation != null && conversation.isThreadConversation();
    }

    /** The id of the thread the message opens or answers; null outside threads. */
    public static String getThreadId(Message message) {
        ConvThreadObject thread = message == null ? null : message.getConvThread();
        return thread == null ? null : thread.convThreadId;
    }
}
