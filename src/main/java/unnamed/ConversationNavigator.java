package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalkim.activities.GroupAnnouncementActivity;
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

    /** Opens the group's announcement page with the group's id and title. */
    public static void openAnnouncement(Context context, Conversation conversation) {
        if (context == null || conversation == null) {
            return;
        }
        Intent intent = new Intent(context, GroupAnnouncementActivity.class);
        intent.putExtra("conversation_id", conversation.conversationId());
        intent.putExtra("conversation_title", conversation.title());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
