package unnamed;

import android.content.Context;
import android.os.UserManager;

/**
 * Whether the device runs as a shop's demonstration device (the system's retail demo user), where
 * the app shows itself but takes no real actions.
 */
public final class DemoModeChecker {
    private DemoModeChecker() {
    }

    public static boolean isDemoMode() {
        Context context = AppContextHolder2.getInstance().getContext();
        if (context == null) {
            return false;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.isDemoUser();
    }
}
