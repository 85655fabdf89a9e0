package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.wukong.im.Conversation;

/**
 * An action on a conversation offered from its pages (an entry of the group's tools), made for
 * one page and conversation; {@code redPoint} is the entry's red-dot count when it was made.
 */
public abstract class ConversationAction {
    protected final Activity activity;
    protected final Conversation conversation;
    protected final long redPoint;

    public ConversationAction(Activity activity, Conversation conversation, long redPoint) {
        this.activity = activity;
        this.conversation = conversation;
        this.redPoint = redPoint;
    }

    public abstract void perform(@NonNull Activity activity, @NonNull Conversation conv, long redPoint);
}
