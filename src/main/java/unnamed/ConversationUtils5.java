package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Conversation ids and states.
 */
public final class ConversationUtils5 {

    private ConversationUtils5() {
    }

    public static String getCid(Conversation conversation) {
        return conversation == null ? null : conversation.conversationId();
    }

    public static String getCidByConversationId(String conversationId) {
        return conversationId;
    }

    /** The other member of a single chat; 0 for a group or none. */
    public static long getPeerUid(Conversation conversation) {
        return conversation == null ? 0L : conversation.getPeerId();
    }

    /** A conversation that exists and that the user is still in. */
    public static boolean isValid(Conversation conversation) {
        return conversation != null && conversation.status() == Conversation.ConversationStatus.NORMAL;
    }

    public static boolean canReplyInConversation(Conversation conversation) {
        return isValid(conversation);
    }

    /** The user was removed from the group. */
    public static boolean isKickoutState(Conversation conversation) {
        return conversation != null && conversation.status() == Conversation.ConversationStatus.KICKOUT;
    }

    /** A conversation of a special kind (service account, system notices); none in this build. */
    public static boolean isSpecialConversation(Conversation conversation) {
        return false;
    }
}
