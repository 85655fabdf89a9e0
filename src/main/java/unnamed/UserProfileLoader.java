/*
 * Reads a user's profile from ContactInterface in the same call and reports it through the
 * callback. A found profile is a success; anything else fails with code 404, and uids of 0 or
 * below skip the lookup.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.mozisdk.utils.DDCallback;

/** Loads a user's profile from the contacts for the conference pages; unknown users fail. */
public final class UserProfileLoader {
    private UserProfileLoader() {
    }

    public static void loadProfile(long uid, DDCallback<UserProfileObject> callback) {
        // The lookup runs before the null-callback check, so it happens even when no callback is
        // given.
        UserProfileObject profile = uid > 0 ? ContactInterface.getInstance().getUser(uid) : null;
        if (callback == null) {
            return;
        }
        if (profile != null) {
            callback.onSuccess(profile);
        } else {
            callback.onFail(new ApiError("404", "no profile of user " + uid));
        }
    }
}
