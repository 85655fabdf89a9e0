package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.IChatMsgView;
import com.alibaba.android.dingtalkim.base.config.ConversationPlusConfig;
import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin;
import com.alibaba.wukong.im.Conversation;

/**
 * An entry of a conversation's plus panel: its icon and title, whether it shows for the
 * conversation, and what a click does. The panel binds it to its conversation and the page's chat
 * plugin.
 */
public abstract class ConversationPlusEntry implements View.OnClickListener {
    protected final Activity activity;
    protected final IChatMsgView chatMsgView;
    protected final ConversationPlusConfig.EntryType entryType;
    protected IChatPlugin chatPlugin;
    private Conversation conversation;
    private int iconRes;
    private int titleRes;
    private boolean badge;

    protected ConversationPlusEntry(Activity activity, @NonNull IChatMsgView chatMsgView, ConversationPlusConfig.EntryType entryType) {
        this.activity = activity;
        this.chatMsgView = chatMsgView;
        this.entryType = entryType;
    }

    /** Sets the entry's icon (an icon font string), title and badge. */
    protected void initEntry(int iconRes, int titleRes, boolean badge) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.badge = badge;
    }

    /** The conversation of the panel and the page's chat plugin (null when the page has none). */
    public void bind(Conversation conversation, IChatPlugin chatPlugin) {
        this.conversation = conversation;
        this.chatPlugin = chatPlugin;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** Whether the entry shows for its conversation. */
    public abstract boolean isAvailable();
}
