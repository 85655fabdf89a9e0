package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads the switches and values the app keeps in its string resources: a switch is on when its
 * resource reads "true", off when it reads "false", and answers the given default otherwise.
 */
public final class ConfigManager {

    private ConfigManager() {
    }

    public static boolean getBoolean(int resId, boolean defaultValue) {
        String value = d(resId);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    public static boolean a(int resId, boolean defaultValue) {
        return getBoolean(resId, defaultValue);
    }

    /** The text of the string resource, or null when there is none. */
    public static String d(int resId) {
        Context context = AppContextHolder2.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getString(resId).trim();
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
