package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Conversation;

/** Finds the cloud space of a conversation. */
public final class ConversationSpaceHelper {
    private ConversationSpaceHelper() {
    }

    /** Answers the id of the conversation's space, made by the server on first use. */
    public static void checkConversationSpaceId(Conversation conversation, ApiEventListener<String> listener) {
        if (conversation == null) {
            if (listener != null) {
                listener.onException("invalid_conversation", "no conversation");
            }
            return;
        }
        CSpaceRpc.getInstance().getConversationSpaceId(conversation.conversationId(), listener);
    }
}
