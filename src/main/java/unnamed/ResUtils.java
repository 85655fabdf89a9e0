/*
 * Resolves string and drawable ids through the context that AppContextHolder2.getInstance()
 * returns, so callers need no context of their own.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads the app's resources: strings and drawables.
 */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder2.getInstance().getContext().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder2.getInstance().getContext(), resId);
    }
}
