package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Client feature switches of the conference module. No switch list is delivered to this device,
 * so each switch answers its default: off, or the default its caller gives.
 */
public class FeatureSwitchConfig {
    private static final FeatureSwitchConfig INSTANCE = new FeatureSwitchConfig();

    public static FeatureSwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key) {
        return isEnabled(key, false);
    }

    public boolean isEnabled(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean("conf_feature", key, defaultValue);
    }
}
