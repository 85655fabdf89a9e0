package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.im.Conversation;

/** Opens the chat page of a conversation; the rewriter adds to the page's intent. */
public final class ChatOpener {
    private ChatOpener() {
    }

    public static void openChat(Activity activity, Conversation conversation, IntentRewriter rewriter) {
        if (activity == null || conversation == null) {
            return;
        }
        IMInterface.getInstance().openConversation(activity, conversation.conversationId(), rewriter);
    }
}
