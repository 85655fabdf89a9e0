package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.wukong.im.Conversation;

/**
 * A link on a conversation's settings page, made for the page and its conversation; the click
 * hands them on again with the link's value.
 */
public abstract class BaseChatSettingLink {
    protected final Activity activity;
    protected final Conversation conversation;
    protected final long value;

    public BaseChatSettingLink(Activity activity, Conversation conversation, long value) {
        this.activity = activity;
        this.conversation = conversation;
        this.value = value;
    }

    public abstract void onSettingLinkClick(@NonNull Activity activity, @NonNull Conversation conversation, long value);
}
