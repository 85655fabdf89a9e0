package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.alibaba.android.rimet.R;

/**
 * The work-space header's default colours and sizes, and the status bar state that the
 * container page last set up.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;

    /** Whether the container page draws under an immersive status bar; set by that page. */
    public static boolean hasImmersiveStatusBar;
    /** The status bar height in px that the container page last laid out with. */
    public static int statusBarHeight;

    public static int getDefaultHeaderColor() {
        return ResourceUtils.getColor(R.color.ui_common_fg_color);
    }

    public static int defaultTitleColor() {
        return ResourceUtils.getColor(R.color.ui_common_level1_base_color);
    }

    public static int defaultBgColor() {
        return ResourceUtils.getColor(R.color.ui_common_bg_color);
    }

    /** The system status bar height in px, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The default action bar height in px (56dp). */
    public static int getDefaultActionBarHeight() {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                Resources.getSystem().getDisplayMetrics()));
    }
}
