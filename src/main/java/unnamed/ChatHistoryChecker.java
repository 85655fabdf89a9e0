/*
 * Asks the IM conversation service for the conversation with the given id and tells the callback
 * whether one came back. Any error is passed on unchanged.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/** Whether the user may read the chat of a meeting: only a member of its conversation may. */
public final class ChatHistoryChecker {
    private ChatHistoryChecker() {
    }

    public static void checkPermission(String conversationId, final Callback<Boolean> callback) {
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A success with a null conversation means no access, not an error.
                callback.onSuccess(conversation != null);
            }

            @Override
            public void onException(String code, String reason) {
                callback.onException(code, reason);
            }

            // Progress is ignored, so the callback gets only the final answer.
            @Override
            public void onProgress(Conversation conversation, int progress) {
            }
        }, conversationId);
    }
}
