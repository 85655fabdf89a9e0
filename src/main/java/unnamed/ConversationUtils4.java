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

    /** Whether the member (0: the signed-in user) administers the conversation: its owner does. */
    /** Bubble buttons show in a conversation the user is still in. */
    public static boolean canShowBubbleBtns(Conversation conversation) {
        return conversation != null && conversation.status() == Conversation.ConversationStatus.NORMAL;
    }

    /** Buttons of display type "1" (for groups) show in group chats only. */
    public static boolean isDisplayTypeOneAllowed(Conversation conversation) {
        return conversation != null && conversation.isGroupChat();
    }

    public static boolean isAdmin(Conversation conversation, long uid) {
        long member = uid == 0L ? IMEngine.getUid() : uid;
        return conversation != null && conversation.getOwnerId() == member;
    }
}
