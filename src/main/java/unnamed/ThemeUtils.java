/*
 * Thin wrappers over ContextCompat that read drawables and colours by resource id, resolved
 * against the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawables and colours of the current theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static int getColor(Context context, int colorRes) {
        // Returns the colour value itself, not a resource id.
        return ContextCompat.getColor(context, colorRes);
    }
}
