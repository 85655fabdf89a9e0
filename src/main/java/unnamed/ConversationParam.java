package unnamed;

/** The conversation a call menu was opened from. */
public class ConversationParam {
    public final String conversationId;

    public ConversationParam(String conversationId) {
        this.conversationId = conversationId;
    }
}
