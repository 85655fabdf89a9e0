package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The states of a conversation that the conversation list filters by, read from the conversation
 * itself. Notification settings and contact relations are not kept by the IM store of this build,
 * so no conversation is muted and no single chat is with a stranger.
 */
public final class ConversationStatus {

    private ConversationStatus() {
    }

    /** The user was removed from the group or the group was dissolved: it leaves the list. */
    public static boolean isHidden(Conversation conversation) {
        return conversation == null
                || conversation.status() == Conversation.ConversationStatus.KICKOUT
                || conversation.status() == Conversation.ConversationStatus.DISBAND;
    }

    /** A conversation the user is in and that is in sync. */
    public static boolean isVisible(Conversation conversation) {
        return conversation != null && conversation.status() == Conversation.ConversationStatus.NORMAL;
    }

    public static boolean isUnread(Conversation conversation) {
        return conversation != null && conversation.unreadMessageCount() > 0;
    }

    public static boolean isMuted(Conversation conversation) {
        return false;
    }

    public static boolean isGroup(Conversation conversation) {
        return conversation != null && conversation.isGroupChat();
    }

    public static boolean isSingle(Conversation conversation) {
        return conversation != null && conversation.isSingleChat();
    }

    public static boolean isStranger(Conversation conversation) {
        return false;
    }

    public static boolean isSpecialType(Conversation conversation) {
        return ConversationUtils5.isSpecialConversation(conversation);
    }
}
