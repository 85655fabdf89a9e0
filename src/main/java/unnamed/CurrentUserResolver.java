package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/**
 * The signed-in user as the mail part asks for them: their uid, organization and profile.
 */
public final class CurrentUserResolver {

    private CurrentUserResolver() {
    }

    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long getCurrentUid() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    public static long getCurrentUserId() {
        return getCurrentUid();
    }

    public static long getUid() {
        return getCurrentUid();
    }

    public static long get() {
        return getCurrentUid();
    }

    public static long resolve() {
        return getCurrentUid();
    }

    public static long getCurrentUser() {
        return getCurrentUid();
    }

    /** The user as the account database keys them: the uid as text. */
    public static String getCurrentAccountName() {
        return String.valueOf(getCurrentUid());
    }

    /** The profile of the signed-in user with their organizations, or null when unknown. */
    public static UserProfileExtensionObject getUserProfile() {
        UserProfileObject profile = ContactInterface.getInstance().getUserProfile();
        return profile instanceof UserProfileExtensionObject && profile.uid == getCurrentUid() ? (UserProfileExtensionObject) profile : null;
    }

    public static UserProfileExtensionObject getProfile() {
        return getUserProfile();
    }

    /** The organization the user is working in: the first of their profile's (0 when none). */
    public static long getCurrentOrgId() {
        UserProfileExtensionObject profile = getUserProfile();
        if (profile == null || profile.orgSelectOrder == null || profile.orgSelectOrder.isEmpty()) {
            return 0;
        }
        return profile.orgSelectOrder.get(0);
    }

    /** The organization's corp id (its public id), or null when the user does not know it. */
    public static String getCorpId(long orgId) {
        return CorpIdManager.getInstance().getCorpId(orgId);
    }

    /** Whether the user administers the organization's mail (as the mail server last told). */
    public static boolean isOrgAdmin(long orgId) {
        java.util.List<com.alibaba.alimei.idl.model.MailAdminOrgModel> orgs = com.alibaba.alimei.mail.account.MultiMailManager.getInstance().getMailAdminOrgModels();
        if (orgs != null) {
            for (com.alibaba.alimei.idl.model.MailAdminOrgModel org : orgs) {
                if (org.orgId == orgId) {
                    return true;
                }
            }
        }
        return false;
    }
}
