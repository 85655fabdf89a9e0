/*
 * Converts dp to physical pixels by multiplying by the display density and rounding to the nearest
 * integer.
 */
package unnamed;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(final int dp) {
        final float density = AppContextHolder2.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds half up: 3dp at density 2.75 gives 8.25 + 0.5 =
        // 8.75, so 8.
        return (int)(dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
