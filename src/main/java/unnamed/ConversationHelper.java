package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Checks on a conversation for the features that work in it.
 */
public final class ConversationHelper {

    private ConversationHelper() {
    }

    /** A conversation that exists and that the user is still in. */
    public static boolean check(Conversation conversation) {
        return ConversationUtils5.isValid(conversation);
    }

    /** Calls start from single chats and groups the user is in. */
    public static boolean canStartCall(Conversation conversation) {
        return check(conversation) && (conversation.isSingleChat() || conversation.isGroupChat());
    }

    public static boolean isSingleChat(Conversation conversation) {
        return conversation != null && conversation.isSingleChat();
    }

    /** A conversation whose messages keep their own look, not the chat theme; none in this build. */
    public static boolean isThemeExcluded(Conversation conversation) {
        return false;
    }
}
