/*
 * Gives its answer synchronously: the callback runs before the method returns, and onSuccess is
 * its only call.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

/** Whether a conversation belongs to the organisation of the realm the user works in now. */
public final class RealmConversationHelper {
    private RealmConversationHelper() {
    }

    public static void isRealmConversation(Conversation conversation, Callback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        long realmId = RealmInterface.getInstance().getCurrentRealmId();
        long orgId = conversation == null ? 0 : ConversationUtils.getSessionOrgId(conversation);
        // Any id of zero or below gives false. So a null conversation, or no current realm,
        // answers false rather than failing.
        callback.onSuccess(realmId > 0 && orgId > 0 && ContactInterface.getInstance().getOrgId(realmId) == orgId);
    }
}
