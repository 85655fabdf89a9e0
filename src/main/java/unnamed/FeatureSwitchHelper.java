package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** General feature switches read by key alone, from the remote config's "general" module. */
public final class FeatureSwitchHelper {
    private FeatureSwitchHelper() {
    }

    public static boolean isEnabled(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean("general", key, defaultValue, false);
    }

    public static boolean isSwitchEnabled(String key) {
        return isEnabled(key, false);
    }
}
