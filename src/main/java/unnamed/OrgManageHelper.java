package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

/** The work tab header's organisation rules: who manages it, whether it has an app center, and the way to its management. */
public final class OrgManageHelper {
    private OrgManageHelper() {
    }

    /** The app center is offered for the organisations the user belongs to. */
    public static boolean hasAppCenter(Context context, long orgId) {
        return orgId > 0 && ContactInterface.getInstance().getOrgEmployeeExtension(orgId) != null;
    }

    public static boolean isManager(OrgMicroAPPObject org) {
        return org != null && org.isManager;
    }

    /** Opens the organisation's management through the contacts module. */
    public static void openManageBackstage(Activity activity, OrgMicroAPPObject org) {
        if (activity == null || org == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("orgId", org.orgId);
        ContactInterface.getInstance().openOrgManager(activity, bundle);
    }
}
