package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether this is a debug build of the app.
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebug() {
        Context context = AppContextHolder2.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
