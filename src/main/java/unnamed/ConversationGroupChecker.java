package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * Group and thread checks. A thread (a reply thread under a group message) has its own
 * conversation id: the parent group's id, "#", and the thread id; its messages carry the thread id
 * in their extension "thread_id".
 */
public final class ConversationGroupChecker {
    private static final String THREAD_SEPARATOR = "#";
    private static final String EXT_THREAD_ID = "thread_id";

    private ConversationGroupChecker() {
    }

    public static boolean isGroupConversation(Conversation conversation) {
        return conversation != null && conversation.isGroupChat();
    }

    public static boolean isGroup(Message message) {
        return message != null && isGroupConversation(message.conversation());
    }

    public static boolean isGroupMessage(Message message) {
        return isGroup(message);
    }

    public static boolean isThreadCid(String cid) {
        return !TextUtils.isEmpty(cid) && cid.contains(THREAD_SEPARATOR);
    }

    /** The parent group's id of a thread id; the id itself when it is no thread's. */
    public static String getParentCid(String threadCid) {
        if (!isThreadCid(threadCid)) {
            return threadCid;
        }
        return threadCid.substring(0, threadCid.indexOf(THREAD_SEPARATOR));
    }

    public static String getThreadId(Message message) {
        return message == null || message.extension() == null ? null : message.extension().get(EXT_THREAD_ID);
    }

    /** The conversation id of the message's thread; null when it starts none. */
    public static String getCid(Message message) {
        String threadId = getThreadId(message);
        return TextUtils.isEmpty(threadId) ? null : message.conversationId() + THREAD_SEPARATOR + threadId;
    }

    public static boolean isThreadMessage(Message message) {
        return !TextUtils.isEmpty(getThreadId(message));
    }

    /** A reply inside a thread: a message of a thread conversation. */
    public static boolean isThreadReplyMessage(Message message) {
        return message != null && isThreadCid(message.conversationId());
    }

    /** A thread message shown folded in the group; threads are shown in full in this build. */
    public static boolean isCompactThreadMessage(Message message) {
        return false;
    }

    /** A message forwarded from a thread into another conversation. */
    public static boolean isConvThreadForward(Message message) {
        return message != null && message.extension() != null && message.extension().containsKey("forward_thread_id");
    }

    /** Groups that are topic groups, team groups or restricted; none in this build. */
    public static boolean isTopicGroup(Conversation conversation) {
        return false;
    }

    public static boolean isTeamGroup(Conversation conversation) {
        return false;
    }

    public static boolean isTeamConversation(Conversation conversation) {
        return false;
    }

    public static boolean isSpecialGroup(Conversation conversation) {
        return false;
    }

    public static boolean isRestricted(Object conversationOrMessage) {
        return false;
    }

    public static boolean isGroupExcluded(Conversation conversation) {
        return false;
    }

    /** Topics can be created in the groups the user is in. */
    public static boolean canCreateTopic(Conversation conversation) {
        return ConversationUtils5.isValid(conversation) && conversation.isGroupChat();
    }
}
