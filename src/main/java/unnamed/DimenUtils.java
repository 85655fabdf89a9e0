/*
 * Turns dp and dimension resources into pixel counts with the context's display metrics.
 */
package unnamed;

import android.content.Context;

/**
 * Dimension helpers: dp to pixels, dimension resources to pixels, rounding.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // The result is dp times density, rounded; for example, 10dp at density 2.75 gives 27.5,
        // which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int roundToInt(double value) {
        // Math.round gives a long, and the cast keeps only its low 32 bits, so values outside the
        // int range wrap.
        return (int) Math.round(value);
    }
}
