package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The rules of what may be forwarded where.
 */
public final class ConversationRules {
    private static final ConversationRules INSTANCE = new ConversationRules();

    public static ConversationRules getInstance() {
        return INSTANCE;
    }

    /** A secret chat takes no forwarded message. */
    public boolean refusesForward(Conversation conversation) {
        return ConversationUtils.isSecretChat(conversation);
    }
}
