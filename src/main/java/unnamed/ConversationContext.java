package unnamed;

/**
 * The conversation a filter works under.
 */
public class ConversationContext {
    private final String conversationId;

    public ConversationContext(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
