package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The runtime's remote switches and configs; none is delivered, so each answers its default. */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static boolean isEnabled(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("lightapp", key, false);
    }

    /** The AI feed's switch: on unless the config turns it off. */
    public static boolean isOdysseyEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("odyssey", "odyssey_enable", true);
    }

    /** A switch of the runtime's remote config (off unless the config turns it on). */
    public static boolean isSwitchOn(String key) {
        return isEnabled(key);
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
