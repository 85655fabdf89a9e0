package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/**
 * Which kind of user is signed in. A restricted user is one while the app runs in its restricted
 * state; such users get no benefits and fewer entries. An enterprise user belongs to an
 * organisation.
 */
public final class RestrictedUserCheck {
    private RestrictedUserCheck() {
    }

    public static boolean isRestricted() {
        return AppStateChecker.isRestricted();
    }

    public static boolean isRestrictedUser() {
        return isRestricted();
    }

    public static boolean isSpecialUser() {
        return isRestricted();
    }

    public static boolean isNormalUser() {
        return !isRestricted();
    }

    public static boolean isEnterpriseUser() {
        return ContactInterface.getInstance().getMainOrgEmployee() != null;
    }

    public static boolean isBenefitsAllowed() {
        return !isRestricted();
    }
}
