package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** Whether a conversation may be opened from a message row: it must exist and be in use. */
public final class ChatAccessChecker {
    private ChatAccessChecker() {
    }

    public static boolean canAccess(Activity activity, Conversation conversation) {
        return activity != null && !activity.isFinishing() && conversation != null
                && conversation.status() == Conversation.ConversationStatus.NORMAL;
    }
}
