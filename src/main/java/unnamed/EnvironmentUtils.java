package unnamed;

import android.content.Context;

/**
 * Whether the app framework's environment is set up: it holds the app's context.
 */
public final class EnvironmentUtils {
    private EnvironmentUtils() {
    }

    public static boolean isEnabled(Context context) {
        return context != null;
    }
}
