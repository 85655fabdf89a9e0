package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The server's group management calls of the group manager settings: whether members may add
 * each other as friends or chat privately with the admins, and the entry mode (price) of a
 * pay-to-join group.
 */
public interface GroupManageIService {
    /** status "1" forbids members to add each other as friends, "0" allows it. */
    void setAddFriendForbidden(String conversationId, String status, ApiEventListener<Void> listener);

    /** status "1" forbids members to chat privately with the admins, "0" allows it. */
    void setMembersToSingleChatWithAdmin(String conversationId, String status, ApiEventListener<Void> listener);

    void getEntryGroupMode(String conversationId, ApiEventListener<EntryGroupMode> listener);
}
