package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Checks on a conversation for the features that work in it.
 */
public final class ConversationHelper {

    private ConversationHelper() {
    }

    /** A conversation that exists and that the user is still in. */
    public static boolean check(Conversation conversation) {
        return ConversationUtils5.isValid(conversation);
    }

    /** Calls start from single chats and groups the user is in. */
    public static boolean canStartCall(Conversation conversation) {
        return check(conversation) && (conversation.isSingleChat() || conversation.isGroupChat());
    }

    /**
     * The conversation a conversation list shows the sub conversations of (a second-level list,
     * handed to its fragment as the "conversation" argument); null for the home list.
     */
    public static Conversation getConversation(com.alibaba.android.dingtalkim.session.header.SessionHeaderHost host) {
        androidx.fragment.app.Fragment fragment = host == null ? null : host.getFragment();
        android.os.Bundle args = fragment == null ? null : fragment.getArguments();
        Object conversation = args == null ? null : args.getSerializable("conversation");
        return conversation instanceof Conversation ? (Conversation) conversation : null;
    }

    public static boolean hasConversation(com.alibaba.android.dingtalkim.session.header.SessionHeaderHost host) {
        return getConversation(host) != null;
    }

    public static boolean isSingleChat(Conversation conversation) {
        return conversation != null && conversation.isSingleChat();
    }

    /**
     * The running conference a conversation offers to join (its extension marks one running), or
     * null.
     */
    public static com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject getHeaderObject(Conversation conversation) {
        if (conversation == null || !"1".equals(conversation.extension("lippiVideoConfMgrConfStatus"))) {
            return null;
        }
        com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject header = new com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject();
        header.mConfId = conversation.extension("lippiVideoConfMgrConfId");
        header.mConfTitle = conversation.extension("lippiVideoConfMgrConfTitle");
        return header;
    }

    /** A conversation whose messages keep their own look, not the chat theme; none in this build. */
    public static boolean isThemeExcluded(Conversation conversation) {
        return false;
    }

    /** The history that new members of the group see, as this device last stored it; null when none. */
    public static com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel getShowHistoryMsgOption(Conversation conversation) {
        String stored = conversation == null ? null : conversation.localExtras("showHistoryMsgOption");
        if (stored == null || !stored.contains(":")) {
            return null;
        }
        com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel option = new com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel();
        String[] parts = stored.split(":");
        option.type = Integer.parseInt(parts[0]);
        option.scope = Integer.parseInt(parts[1]);
        return option;
    }
}
