/*
 * Resolves a conference member to an McsUserInfo that carries a display name, and hands it to the
 * callback. Members whose uid does not parse to a positive number are answered at once from the
 * name they joined with. Other members go through a contact profile request, where the profile's
 * nick wins over the join name. A failed request reaches the callback as an ApiError.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

/**
 * Looks up the user of a conference member: the member's contact profile, else the name the
 * member joined with.
 */
public final class UserProfileFetcher {
    private UserProfileFetcher() {
    }

    public static void fetch(final ConfMember member, final DDCallback<McsUserInfo> callback) {
        if (member == null || callback == null) {
            return;
        }
        final String agentNick = member.getAgent() == null ? null : member.getAgent().userNick;
        long uid = NumberUtils.parseLong(member.getUid());
        // A uid of 0 or below is never looked up, so the join name is the only possible answer.
        if (uid <= 0) {
            // With no join name, the callback still succeeds, but with null.
            callback.onSuccess(agentNick == null ? null : new McsUserInfo(agentNick));
            return;
        }
        ContactManager.getUserProfile(uid, new ApiEventListener<UserProfileObject>() {
            @Override
            public void onDataReceived(UserProfileObject data) {
                // A profile that has no nick falls back to the join name: a null nick with join
                // name "A" gives McsUserInfo("A").
                String nick = data != null && data.nick != null ? data.nick : agentNick;
                callback.onSuccess(nick == null ? null : new McsUserInfo(nick));
            }

            @Override
            public void onException(String code, String reason) {
                callback.onFail(ApiError.of(code, reason));
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
