package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

/**
 * Roles of members in a group conversation.
 */
public final class ConversationUtils4 {

    private ConversationUtils4() {
    }

    /** Whether the member (0: the signed-in user) may manage the conversation's threads: as its administrators. */
    public static boolean checkConversation(Conversation conversation, long uid) {
        return isAdmin(conversation, uid);
    }

    /** Bubble buttons show in a conversation the user is still in. */
    public static boolean canShowBubbleBtns(Conversation conversation) {
        return conversation != null && conversation.status() == Conversation.ConversationStatus.NORMAL;
    }

    /** Buttons of display type "1" (for groups) show in group chats only. */
    public static boolean isDisplayTypeOneAllowed(Conversation conversation) {
        return conversation != null && conversation.isGroupChat();
    }

    /** The signed-in user owns the conversation. */
    public static boolean b(Conversation conversation) {
        return conversation != null && conversation.getOwnerId() == IMEngine.getUid();
    }

    /** The signed-in user administers the conversation (in this build only its owner does). */
    public static boolean c(Conversation conversation) {
        return isAdmin(conversation, 0L);
    }

    /** The signed-in user manages the conversation: owns or administers it. */
    public static boolean d(Conversation conversation) {
        return b(conversation) || c(conversation);
    }

    /** Whether the member (0: the signed-in user) administers the conversation: its owner does. */
    public static boolean isAdmin(Conversation conversation, long uid) {
        long member = uid == 0L ? IMEngine.getUid() : uid;
        return conversation != null && conversation.getOwnerId() == member;
    }
}
