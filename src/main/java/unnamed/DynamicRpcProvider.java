/*
 * Builds the list from the cached user profile on the calling thread and hands it to the listener,
 * through one shared instance. A call ends in either onException or onDataReceived, never both.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.dynamic.DynamicManager;
import com.alibaba.android.user.dynamic.data.DynamicBaseData;
import com.alibaba.android.user.dynamic.data.DynamicContactOrgObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The source of the contacts tab's dynamic data: the organisations of the signed-in user, in the
 * user's order, as the user's profile holds them.
 */
public class DynamicRpcProvider {
    private static final DynamicRpcProvider INSTANCE = new DynamicRpcProvider();

    public static DynamicRpcProvider getService() {
        return INSTANCE;
    }

    public void getDynamicOrgInfoList(ApiEventListener<List<DynamicBaseData>> listener) {
        UserProfileExtensionObject profile = ContactInterface.getInstance().getUserProfile();
        if (profile == null) {
            // Without a profile there is no list: the listener gets code "401" and must handle
            // that path itself.
            listener.onException("401", "not signed in");
            return;
        }
        List<DynamicBaseData> result = new ArrayList<>();
        // A profile without organisations still delivers an empty list rather than an error.
        if (profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                DynamicContactOrgObject org = new DynamicContactOrgObject();
                org.orgId = employee.orgId;
                org.orgName = employee.orgName;
                DynamicBaseData data = new DynamicBaseData();
                // The type is stored as the enum's ordinal, so reordering DataType's constants
                // changes the number that readers match on.
                data.dataType = DynamicManager.DataType.CONTACT_ORG.ordinal();
                data.dataObject = org;
                result.add(data);
            }
        }
        listener.onDataReceived(result);
    }
}
