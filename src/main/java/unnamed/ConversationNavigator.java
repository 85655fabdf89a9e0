package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.Conversation;

/**
 * Opens a conversation's chat page from pages outside the chat.
 */
public final class ConversationNavigator {
    private ConversationNavigator() {
    }

    /**
     * Opens the chat page of the conversation; {@code fromShare} and {@code source} tell where the
     * open came from, for the log.
     */
    public static void navigate(Activity activity, boolean fromShare, Conversation conversation, int source) {
        if (activity == null || conversation == null) {
            return;
        }
        Logger.i("ConversationNavigator", "open " + conversation.conversationId() + " share=" + fromShare + " source=" + source);
        IMInterface.getInterfaceImpl().openConversation(activity, conversation.conversationId(), false);
    }
}
