package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

/**
 * Roles of members in a group conversation.
 */
public final class ConversationUtils4 {

    private ConversationUtils4() {
    }

    /** Whether the member (0: the signed-in user) may manage the conversation's threads: as its administrators. */
    public static boolean checkConversation(Conversation conversation, long uid) {
        return isAdmin(conversation, uid);
    }

    /** Bubble buttons show in a conversation the user is still in. */
    public static boolean canShowBubbleBtns(Conversation conversation) {
        return conversation != null && conversation.status() == Conversation.ConversationStatus.NORMAL;
    }

    /** Buttons of display type "1" (for groups) show in group chats only. */
    public static boolean isDisplayTypeOneAllowed(Conversation conversation) {
        return conversation != null && conversation.isGroupChat();
    }

    /** The signed-in user owns the conversation. */
    public static boolean b(Conversation conversation) {
        return conversation != null && conversation.getOwnerId() == IMEngine.getUid();
    }

    /** The signed-in user administers the conversation (in this build only its owner does). */
    public static boolean c(Conversation conversation) {
        return isAdmin(conversation, 0L);
    }

    /** The signed-in user manages the conversation: owns or administers it. */
    public static boolean d(Conversation conversation) {
        return b(conversation) || c(conversation);
    }

    /** Whether the member (0: the signed-in user) administers the conversation: its owner does. */
    public static boolean isAdmin(Conversation conversation, long uid) {
        long member = uid == 0L ? IMEngine.getUid() : uid;
        return conversation != null && conversation.getOwnerId() == member;
    }

    /** The server's cap on a group's admins; none is configured here (0: the page's own default). */
    public static int getMaxAdminCount() {
        return 0;
    }

    /** The uids of the group's admins. */
    public static void fetchMembers(Conversation conversation, final com.alibaba.android.dingtalkbase.rpc.ApiEventListener<java.util.List<Long>> listener) {
        conversation.listMemberIdsByRole(com.alibaba.wukong.im.Member.RoleType.ADMIN, new com.alibaba.wukong.Callback<java.util.List<Long>>() {
            @Override
            public void onSuccess(java.util.List<Long> uids) {
                listener.onDataReceived(uids);
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, reason);
            }
        });
    }

    /** Makes the users admins of the group (isAdd) or takes the role back. */
    public static void addAdmins(Conversation conversation, java.util.List<com.alibaba.android.dingtalk.userbase.model.UserProfileObject> profiles,
            boolean isAdd, com.alibaba.wukong.Callback<Void> callback) {
        java.util.List<Long> uids = new java.util.ArrayList<>();
        for (com.alibaba.android.dingtalk.userbase.model.UserProfileObject profile : profiles) {
            if (profile != null) {
                uids.add(profile.uid);
            }
        }
        conversation.updateMemberRole(uids, isAdd ? com.alibaba.wukong.im.Member.RoleType.ADMIN
                : com.alibaba.wukong.im.Member.RoleType.NORMAL, callback);
    }

    /** The group's owner and admins may change its settings. */
    public static boolean checkRole(com.alibaba.wukong.im.Member.RoleType role, Conversation conversation, boolean isModifyName) {
        return conversation != null && (role == com.alibaba.wukong.im.Member.RoleType.MASTER
                || role == com.alibaba.wukong.im.Member.RoleType.ADMIN);
    }

    /** Lets the links of the text be tapped in the view. */
    public static void applyUrlSpans(android.text.SpannableString text, android.widget.TextView view) {
        if (view != null) {
            view.setLinksClickable(true);
        }
    }
}
