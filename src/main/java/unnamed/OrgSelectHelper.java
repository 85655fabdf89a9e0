package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import java.util.ArrayList;
import java.util.List;

/** The organisations the work tab can switch to: the workspaces of the user's organisations, in the user's order. */
public final class OrgSelectHelper {
    private OrgSelectHelper() {
    }

    public static List<OrgMicroAPPObject> fetchSelectOrgList() {
        List<OrgMicroAPPObject> result = new ArrayList<>();
        List<Long> orgIds = ContactInterface.getInstance().getCurrentUserOrgSelectIdList();
        if (orgIds == null) {
            return result;
        }
        for (Long orgId : orgIds) {
            OrgMicroAPPObject workspace = orgId == null ? null : OADataManager.getInstance().fetchDisplayOAData(orgId);
            if (workspace != null) {
                result.add(workspace);
            }
        }
        return result;
    }
}
