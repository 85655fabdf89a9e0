/*
 * Identifies the maker from Build's manufacturer, brand and model, all lowercased, and the form
 * factor from the app's configuration. Foldable detection first checks the system hinge sensor and
 * then falls back to maker and model name tests. Nothing is cached, so results that read the
 * configuration can change after a configuration change.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * What kind of device this is: its maker, and whether it is a tablet or a foldable.
 */
public final class DeviceModeUtils {
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private DeviceModeUtils() {
    }

    /**
     * Null fields become empty strings, so contains and startsWith never throw. Locale.ROOT keeps
     * the lowercasing independent of the user's language.
     */
    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    private static String brand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }

    private static String model() {
        return Build.MODEL == null ? "" : Build.MODEL.toLowerCase(Locale.ROOT);
    }

    private static Configuration configuration() {
        return ResourceUtils.getAppContext().getResources().getConfiguration();
    }

    public static boolean isHuawei() {
        // Honor is matched by brand alone and counted as Huawei.
        return manufacturer().contains("huawei") || brand().contains("huawei") || brand().contains("honor");
    }

    public static boolean isXiaomi() {
        // The brand must equal "xiaomi" exactly, while the manufacturer only has to contain it.
        return manufacturer().contains("xiaomi") || brand().equals("xiaomi");
    }

    /** Redmi and Poco phones, made by Xiaomi under their own brand. */
    public static boolean isXiaomiSubBrand() {
        return brand().contains("redmi") || brand().contains("poco");
    }

    public static boolean isMiui() {
        return isXiaomi() || isXiaomiSubBrand();
    }

    public static boolean isXiaomiFold() {
        return isMiui() && model().contains("fold");
    }

    public static boolean isXiaomiMixFold() {
        // The model must contain both words, so every device that passes this also passes
        // isXiaomiFold.
        return isMiui() && model().contains("mix") && model().contains("fold");
    }

    public static boolean isSamsung() {
        return manufacturer().contains("samsung");
    }

    /** Samsung's folding phones carry model numbers SM-F9xx (Fold) and SM-F7xx (Flip). */
    public static boolean isSamsungFold() {
        // Because the model is lowercased first, "SM-F946B" becomes "sm-f946b" and matches
        // "sm-f9".
        return isSamsung() && (model().startsWith("sm-f9") || model().startsWith("sm-f7") || model().contains("fold"));
    }

    public static boolean isOppo() {
        // The OnePlus brand also counts as Oppo.
        return manufacturer().contains("oppo") || brand().contains("oppo") || brand().contains("oneplus");
    }

    public static boolean isVivo() {
        return manufacturer().contains("vivo") || brand().contains("vivo");
    }

    public static boolean isRokid() {
        return manufacturer().contains("rokid") || brand().contains("rokid");
    }

    /** Foldables of makers other than Samsung and Xiaomi. */
    public static boolean isSpecialFoldDevice() {
        return (isHuawei() || isOppo() || isVivo()) && model().contains("fold");
    }

    public static boolean isFoldableDevice() {
        // The hinge-angle feature exists only from API 30 (R), so older systems go straight to the
        // name tests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PackageManager pm = ResourceUtils.getAppContext().getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
                return true;
            }
        }
        return isSamsungFold() || isXiaomiFold() || isSpecialFoldDevice();
    }

    public static boolean isFoldable() {
        return isFoldableDevice();
    }

    public static boolean isFoldScreen() {
        return isFoldableDevice();
    }

    public static boolean isTablet() {
        // Smallest width ignores rotation, so the result does not change with orientation. For
        // example, a 411dp phone fails this test and an 800dp tablet passes.
        return configuration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    public static boolean isPad() {
        // Unlike isPadMode, this excludes foldables, so an unfolded foldable at tablet width is
        // not counted as a pad.
        return isTablet() && !isFoldableDevice();
    }

    public static boolean isPadMode() {
        return isTablet();
    }

    public static boolean isLargeScreen() {
        // Keeps only the size bits of screenLayout. LARGE and XLARGE pass and SMALL and NORMAL
        // fail, because the platform's size constants rise in that order.
        int size = configuration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the device runs in a large-screen mode, where widths follow the window. */
    public static boolean isEnabled() {
        return isPadMode() || isFoldableDevice();
    }

    /** On tablets and foldables the window, not the whole screen, bounds what is laid out. */
    public static boolean useActivityWidth() {
        return isEnabled();
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }
}
