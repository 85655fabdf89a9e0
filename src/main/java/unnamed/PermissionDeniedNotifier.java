/*
 * Shows a toast naming the denied permissions, built from PermissionLabels.join and a localized
 * message.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PermissionDeniedNotifier {
    private static transient IpChange $ipChange;

    public static void showPermissionDenied(Context activity, String[] permissions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-993172255")) {
            ipChange.ipc$dispatch("-993172255", new Object[]{activity, permissions});
            return;
        }
        // A null context, a null array or an empty array returns without showing anything.
        if (activity == null || permissions == null || permissions.length <= 0) {
            return;
        }

        // Labels are resolved with the context before the message is formatted around them.
        String permissionNames = PermissionLabels.join(activity, permissions);

        CustomToast.show(activity, activity.getString(BaseStrings.dt_permission_denied_message, permissionNames));
    }
}
