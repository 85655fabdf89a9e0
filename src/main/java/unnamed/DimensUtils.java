/*
 * Converts dp to whole pixels with Math.round; a null context falls back to the system Resources'
 * density, so it never throws on null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class DimensUtils {
    private DimensUtils() {
    }

    /** Dp to whole pixels at the context's density. */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(dp * resources.getDisplayMetrics().density);
    }
}
