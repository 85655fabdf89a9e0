package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * What kind of device and display the app runs on, read from the current configuration.
 */
public final class DeviceStatusConfig {
    private static final DeviceStatusConfig INSTANCE = new DeviceStatusConfig();
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;
    private static final float LARGE_FONT_SCALE = 1.3f;

    private DeviceStatusConfig() {
    }

    public static DeviceStatusConfig getInstance() {
        return INSTANCE;
    }

    private static Configuration configuration(Context context) {
        Context target = context != null ? context : AppContextHolder2.getInstance().getContext();
        return target.getResources().getConfiguration();
    }

    /** A tablet: the smallest screen side is at least 600dp. */
    public static boolean isTablet(Context context) {
        return configuration(context).smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    public static boolean isTablet() {
        return isTablet(null);
    }

    public static boolean isPad() {
        return isTablet(null);
    }

    /** Dialogs show as alerts on tablets and as bottom sheets on phones. */
    public static boolean useAlertDialog(Context context) {
        return isTablet(context);
    }

    /** The user has chosen a large font. */
    public static boolean isLargeTextMode() {
        return configuration(null).fontScale >= LARGE_FONT_SCALE;
    }

    /** The status bar stays shown on tablets too. */
    public boolean isHidePadStatusBar() {
        return false;
    }
}
