package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

/**
 * The names that the system shows for permissions.
 */
public final class PermissionLabels {
    private PermissionLabels() {
    }

    /** The permissions' labels joined with ", "; a permission without a label shows its own name. */
    public static String join(Context context, String[] permissions) {
        PackageManager pm = context.getPackageManager();
        StringBuilder sb = new StringBuilder();
        for (String permission : permissions) {
            String label;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                label = String.valueOf(info.loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                label = permission.substring(permission.lastIndexOf('.') + 1);
            }
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(label);
        }
        return sb.toString();
    }
}
