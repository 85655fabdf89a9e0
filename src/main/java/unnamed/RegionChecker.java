package unnamed;

import java.util.Locale;

/** The region the app serves: mainland China, or global elsewhere. */
public final class RegionChecker {
    private RegionChecker() {
    }

    /** The target region is mainland China. */
    public static boolean isTargetRegion() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isGlobal() {
        return !isTargetRegion();
    }
}
