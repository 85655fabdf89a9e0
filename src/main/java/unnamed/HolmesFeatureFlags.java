package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The diagnostics reports' switches and names.
 */
public final class HolmesFeatureFlags {
    private HolmesFeatureFlags() {
    }

    public static boolean isHolmesEnabled() {
        return GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_holmes_android", false, false);
    }

    /** The module the header's diagnostics are reported under. */
    public static String getReportModule() {
        return "home_header";
    }

    /** The point the header's diagnostics are reported at. */
    public static String getReportPoint() {
        return "header_state";
    }
}
