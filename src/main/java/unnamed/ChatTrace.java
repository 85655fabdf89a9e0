package unnamed;

import com.alibaba.wukong.im.Conversation;

/** The chat page's trace log: what the user did in which conversation. */
public final class ChatTrace {
    private static final ChatTrace INSTANCE = new ChatTrace();

    public static ChatTrace getInstance() {
        return INSTANCE;
    }

    public void trace(Conversation conversation, String action) {
        Logger.log("ChatTrace", action, " cid=", conversation == null ? null : conversation.conversationId());
    }
}
