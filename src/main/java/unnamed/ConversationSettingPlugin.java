package unnamed;

import android.content.Context;

import com.alibaba.wukong.im.Conversation;

/**
 * An entry of a conversation's settings page: its icon, title and badge, whether it shows for the
 * conversation, and what a click on it does. The settings page attaches its screen and the
 * conversation before asking.
 */
public abstract class ConversationSettingPlugin {
    protected Context context;
    protected Conversation conversation;

    public void attach(Context context, Conversation conversation) {
        this.context = context;
        this.conversation = conversation;
    }

    public abstract int getIconRes();

    public abstract boolean hasBadge();

    public abstract int getTitleRes();

    public abstract boolean isVisible();

    public abstract void onClick();
}
