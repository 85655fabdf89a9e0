package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;

/** Which card an organisation's profile page uses. */
public final class OrgCardUtils {
    private OrgCardUtils() {
    }

    /** The info card with the organisation's own fields, when the page shows them and the member has some. */
    public static boolean useOrgInfoCard(OrgEmployeeExtensionObject employee, boolean showExtraInfo) {
        return showExtraInfo && employee != null && employee.extPropertyObjectList != null
                && !employee.extPropertyObjectList.isEmpty();
    }
}
