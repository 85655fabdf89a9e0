package unnamed;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

/** Keeps the signed-in user's memberships of organisations up to date. */
public class OrgEmployeeManager {
    private static final OrgEmployeeManager INSTANCE = new OrgEmployeeManager();

    public static OrgEmployeeManager getInstance() {
        return INSTANCE;
    }

    /** The memberships changed on the server: the own profile, which holds them, is fetched again. */
    public void onOrgEmployeeChange() {
        UserProfileManager manager = UserProfileManager.getInstance();
        UserProfileExtensionObject current = manager.getCurrentProfile();
        if (current == null) {
            return;
        }
        manager.setCurrentProfile(null);
        if (manager.getCurrentProfile() == null) {
            manager.setCurrentProfile(current);
        }
    }
}
