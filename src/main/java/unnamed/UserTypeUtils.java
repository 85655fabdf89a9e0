package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/**
 * Kinds of users.
 */
public final class UserTypeUtils {
    private UserTypeUtils() {
    }

    /**
     * Whether the user belongs to an organisation (the current user: whether an organisation is
     * chosen).
     */
    public static boolean isEnterpriseUser(UserProfileObject user) {
        return user != null && ContactInterface.getInstance().getCurrentOrgId() > 0;
    }
}
