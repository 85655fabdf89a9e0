/*
 * Looks the conversation up in memory, collects the other members' uids up to the limit, then
 * fetches their profiles asynchronously and hands the converted identities to the callback. The
 * success path and the failure path of the fetch each end in one callback call, and the failure
 * path passes an empty list.
 */
package unnamed;

import android.app.Activity;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.teleconf.mozi.ConfMemberCallback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the people of a conversation for a call: the other members, up to the limit (no
 * limit when it is 0), in the conversation's order.
 */
public final class MemberPickerLauncher {
    private MemberPickerLauncher() {
    }

    public static void launch(Activity activity, String conversationId, int limit, final ConfMemberCallback callback) {
        // Only the in-memory copy is consulted; when it is missing, or there is no callback,
        // nothing is fetched and the callback is never called.
        Conversation conversation = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(conversationId);
        if (conversation == null || callback == null) {
            return;
        }
        long self = ContactManager.getCurrentUid();
        List<Long> uids = new ArrayList<>();
        for (Long uid : conversation.getMemberIds()) {
            // The boxed uid is unboxed and compared with self, and the limit caps how many are
            // picked; for example, limit 2 over members [self, 5, 6, 7] gives [5, 6].
            if (uid != null && uid != self && (limit <= 0 || uids.size() < limit)) {
                uids.add(uid);
            }
        }
        ContactManager.fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                List<UserIdentityObject> members = new ArrayList<>();
                if (profiles != null) {
                    for (UserProfileObject profile : profiles) {
                        if (profile != null) {
                            // Null profiles are skipped, so the result can be shorter than the uid
                            // list.
                            members.add(UserIdentityObject.getUserIdentityObject(profile));
                        }
                    }
                }
                callback.onMemberListResult(new ConfMemberCallback.MemberListResult(members));
            }

            @Override
            public void onException(String code, String reason) {
                TeleLogger.error("MemberPickerLauncher", "profiles failed: " + code + " " + reason);
                callback.onMemberListResult(new ConfMemberCallback.MemberListResult(new ArrayList<UserIdentityObject>()));
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
