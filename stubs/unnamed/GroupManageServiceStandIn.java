package unnamed;

/*
 * Stands in for the server side of the group manager's calls (GroupManageIService): the
 * add-friend and private-chat-with-admins settings are written to the group's extension in the
 * IM SDK stand-in's store (the owner and the admins only), and a pay-to-join group's entry mode is
 * refused: no payment is made in this build.
 */

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.Collections;

public class GroupManageServiceStandIn implements GroupManageIService {
    @Override
    public void setAddFriendForbidden(String conversationId, String status, ApiEventListener<Void> listener) {
        setFlag(conversationId, "addFriendForbidden", status, listener);
    }

    @Override
    public void setMembersToSingleChatWithAdmin(String conversationId, String status, ApiEventListener<Void> listener) {
        setFlag(conversationId, "forbidChatToAdmin", status, listener);
    }

    @Override
    public void getEntryGroupMode(String conversationId, ApiEventListener<EntryGroupMode> listener) {
        listener.onException("403", "pay-to-join groups are not paid for");
    }

    private static void setFlag(String conversationId, String key, String status, final ApiEventListener<Void> listener) {
        Conversation group = ConversationImpl.findInStore(conversationId);
        if (group == null || !("1".equals(status) || "0".equals(status))) {
            listener.onException("400", "no such group or status");
            return;
        }
        group.updateExtension(Collections.singletonMap(key, status), new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                listener.onDataReceived(null);
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, reason);
            }
        });
    }
}
