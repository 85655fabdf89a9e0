package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Reads the meeting theme's colours: an attribute of the current theme, else a fallback colour. */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int resolveColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return ContextCompat.getColor(context, fallbackColorRes);
    }

    /** The drawable an attribute of the current theme names, else the fallback drawable. */
    public static int resolveDrawableResId(Context context, int attr, int fallbackDrawableRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return fallbackDrawableRes;
    }

    /** The create view's name for {@link #resolveColor}. */
    public static int getColor(Context context, int attr, int fallbackColorRes) {
        return resolveColor(context, attr, fallbackColorRes);
    }

    /** Whether the activity shows the light theme (the system's night mode is off). */
    public static boolean isLightTheme(android.app.Activity activity) {
        int night = activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night != android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }
}
