/*
 * Every method reads the context's current display metrics at call time and caches nothing. dpToPx
 * and getScreenWidthPx only forward to dp2px and getScreenWidth.
 */
package unnamed;

import android.content.Context;

/**
 * Converts dp to pixels and reads the screen size of a context.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, halves up: 10 dp at density 2.625 gives 26.25, so 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
