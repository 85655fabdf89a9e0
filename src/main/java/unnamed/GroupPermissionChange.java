package unnamed;

import com.alibaba.android.dingtalkim.activities.GroupOperationPermission;
import com.alibaba.android.dingtalkim.activities.GroupOperationPermissionStatus;

/**
 * A group operation and who may now do it, as picked on the permission sheet.
 */
public class GroupPermissionChange {
    public final GroupOperationPermission permission;
    public final GroupOperationPermissionStatus status;

    public GroupPermissionChange(GroupOperationPermission permission, GroupOperationPermissionStatus status) {
        this.permission = permission;
        this.status = status;
    }
}
