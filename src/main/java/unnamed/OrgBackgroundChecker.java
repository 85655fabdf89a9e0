package unnamed;

import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

/**
 * Whether an organisation's work bench is in its off-duty look (its own background). No
 * organisation of this build sets one.
 */
public final class OrgBackgroundChecker {
    private OrgBackgroundChecker() {
    }

    public static boolean isOffDutyOrg(OrgMicroAPPObject org) {
        return false;
    }
}
