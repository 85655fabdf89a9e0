package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;

/** The members' names in their organisations, as the signed-in user's profile holds them. */
public final class OrgEmployeeCache {
    private OrgEmployeeCache() {
    }

    /** The signed-in user's membership of the organisation; null for anyone else. */
    public static CachedOrgEmployee get(long orgId, long uid) {
        if (uid != ContactInterface.getInstance().getCurrentUid()) {
            return null;
        }
        OrgEmployeeObject employee = ContactInterface.getInstance().getOrgEmployee(orgId);
        if (employee == null) {
            return null;
        }
        CachedOrgEmployee cached = new CachedOrgEmployee();
        cached.name = employee.orgUserName;
        return cached;
    }
}
