package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may draw windows over other apps, which a conference's floating window needs. */
public final class FloatPermissionChecker {
    private FloatPermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        if (context == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
