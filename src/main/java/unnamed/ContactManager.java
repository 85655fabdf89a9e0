/*
 * Gives the call and meeting screens static access to the contacts module. Each method forwards to
 * ContactInterface.getInstance(), and the class keeps no state of its own. Several names share one
 * path: getMyUid and currentUserId go through getCurrentUid, and corpId and getCurrentCorpId go
 * through getCorpId.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.ContactChooseRequest;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;

/**
 * The contacts that the calls and meetings screens need: the current user and organisation, and
 * the profiles of other users, all through the contacts module.
 */
public final class ContactManager {
    private ContactManager() {
    }

    /**
     * Looked up anew on every call rather than cached in a field.
     */
    private static ContactInterface contacts() {
        return ContactInterface.getInstance();
    }

    public static long getCurrentUid() {
        return contacts().getCurrentUid();
    }

    public static long getMyUid() {
        return getCurrentUid();
    }

    public static long currentUserId() {
        return getCurrentUid();
    }

    public static UserProfileObject getCurrentUserProfile() {
        return contacts().getCurrentUserProfile();
    }

    public static UserProfileObject getUserProfile(long uid) {
        // Returns at once with what getUser gives. The listener overloads below deliver their
        // profiles later.
        return contacts().getUser(uid);
    }

    public static void getUserProfile(long uid, ApiEventListener<UserProfileObject> listener) {
        // Same call as fetchUserProfile; the two names are interchangeable.
        contacts().fetchUserProfile(uid, listener);
    }

    public static void fetchUserProfile(long uid, ApiEventListener<UserProfileObject> listener) {
        contacts().fetchUserProfile(uid, listener);
    }

    public static void fetchUserProfiles(List<Long> uids, ApiEventListener<List<UserProfileObject>> listener) {
        contacts().fetchUserProfiles(uids, listener);
    }

    /**
     * As fetchUserProfiles; with fromServer the profiles are fetched again rather than read from
     * the cache.
     */
    public static void fetchUserProfilesWithOption(List<Long> uids, ApiEventListener<List<UserProfileObject>> listener, boolean fromServer) {
        // The flag comes first in the module's overload, unlike this method's argument order.
        contacts().fetchUserProfiles(fromServer, uids, listener);
    }

    public static OrgEmployeeObject currentOrg() {
        return contacts().getCurrentOrgEmployee();
    }

    public static long currentOrgId() {
        return contacts().getCurrentOrgId();
    }

    /**
     * The corp id (organisation code) of the current organisation.
     */
    public static String getCorpId() {
        // Two lookups: the current organisation id, then that organisation's code.
        return contacts().getOrgCode(currentOrgId());
    }

    public static String corpId() {
        return getCorpId();
    }

    public static String getCurrentCorpId() {
        return getCorpId();
    }

    public static long getOrgIdByCorpId(String corpId) {
        return contacts().getOrgIdByCorpId(corpId);
    }

    public static void finishChoose(Activity activity, ContactChooseRequest request) {
        // Runs even for a null activity, which is passed through unchanged. The activity is
        // finished only after chooseUsers returns.
        contacts().chooseUsers(activity, request);
        if (activity != null) {
            activity.finish();
        }
    }
}
