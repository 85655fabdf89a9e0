package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;

/** How departments are shown. */
public final class DeptDisplayUtils {
    private DeptDisplayUtils() {
    }

    /** The department's name of a node; null for a node without a department. */
    public static String getDeptName(OrgNodeItemObject node) {
        return node == null || node.deptObject == null ? null : node.deptObject.deptName;
    }

    /** A virtual department stands for no place in the organisation's tree (its id is not positive). */
    public static boolean isVirtualDept(OrgDeptObject dept) {
        return dept != null && dept.deptId <= 0;
    }
}
