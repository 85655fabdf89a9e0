/*
 * Pads a page's root so its content stays at most 540dp wide and centred: applyPadLayout uses the
 * current screen width, onConfigurationChanged the new one, and both go through applyPadding.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/** The pre-join page on a large screen: its content kept to a centred column. */
public final class PadLayoutHelper {
    private static final int MAX_CONTENT_WIDTH_DP = 540;

    private PadLayoutHelper() {
    }

    public static void applyPadLayout(View root) {
        if (root == null) {
            return;
        }
        int screenWidthDp = root.getResources().getConfiguration().screenWidthDp;
        applyPadding(root, screenWidthDp);
    }

    public static void onConfigurationChanged(View root, Configuration newConfig) {
        if (root == null || newConfig == null) {
            return;
        }
        applyPadding(root, newConfig.screenWidthDp);
    }

    private static void applyPadding(View root, int screenWidthDp) {
        // Half the spare width on each side, floored at zero: 1280dp gives (1280-540)/2 = 370dp,
        // which at density 2 is 740px; a 400dp screen gives 0.
        int sideDp = Math.max(0, (screenWidthDp - MAX_CONTENT_WIDTH_DP) / 2);
        int side = Math.round(sideDp * root.getResources().getDisplayMetrics().density);
        if (root instanceof ViewGroup) {
            // Padding is set, not added, so repeated calls do not pile up; top and bottom padding
            // are kept.
            root.setPadding(side, root.getPaddingTop(), side, root.getPaddingBottom());
        }
    }

    /** The older pre-join page's names for {@link #applyPadLayout} and {@link #onConfigurationChanged}. */
    public static void applyLayout(View root) {
        applyPadLayout(root);
    }

    public static void updateLayout(View root, Configuration newConfig) {
        onConfigurationChanged(root, newConfig);
    }
}
