package unnamed;

import android.util.DisplayMetrics;

/**
 * Screen size of the device, and the limits on animated GIFs that follow from it.
 */
public final class ScreenUtils {
    /** GIFs larger than this many bytes are not loaded in full. */
    private static final int MAX_GIF_SIZE = 10 * 1024 * 1024;
    /** Screens shorter than this (in dp) are laid out compactly. */
    private static final int COMPACT_HEIGHT_DP = 640;

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return ResourceUtils.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static boolean isCompact() {
        DisplayMetrics metrics = metrics();
        return metrics.heightPixels / metrics.density < COMPACT_HEIGHT_DP;
    }

    public static int getMaxGifSize() {
        return MAX_GIF_SIZE;
    }

    public static int getGifMaxWidth() {
        return metrics().widthPixels;
    }

    public static int getGifMaxHeight() {
        return metrics().heightPixels;
    }
}
