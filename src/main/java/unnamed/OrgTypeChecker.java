package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/**
 * The kind of an organisation the user belongs to, from its industry code: government, education,
 * or a virtual organisation (one with no real-world body behind it).
 */
public final class OrgTypeChecker {
    private static final OrgTypeChecker INSTANCE = new OrgTypeChecker();

    public static OrgTypeChecker getInstance() {
        return INSTANCE;
    }

    private static String industry(long orgId) {
        OrgInfoObject org = ContactInterface.getInstance().getOrgInfo(orgId);
        return org == null || org.industryCode == null ? "" : org.industryCode;
    }

    public static boolean isVirtualOrg(long orgId) {
        return "virtual".equals(industry(orgId));
    }

    public boolean isGovOrg(long orgId) {
        return "government".equals(industry(orgId));
    }

    public boolean isEduOrg(long orgId) {
        return "education".equals(industry(orgId));
    }
}
