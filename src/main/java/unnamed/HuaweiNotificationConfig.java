/*
 * Answers feature switches from the remote config's "feature" module. getInstance and a return the
 * same instance, and isEnabled and b both pass straight to isSwitchOn.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Feature switches by name ("f_..."), read from the remote config; off unless stored. */
public final class HuaweiNotificationConfig {
    private static final HuaweiNotificationConfig INSTANCE = new HuaweiNotificationConfig();

    private HuaweiNotificationConfig() {
    }

    public static HuaweiNotificationConfig getInstance() {
        return INSTANCE;
    }

    public static HuaweiNotificationConfig a() {
        return INSTANCE;
    }

    public boolean isSwitchOn(String feature) {
        // A feature with no stored value reads as false, the default passed here.
        return GaeaConfigInterface.getInstance().getBoolean("feature", feature, false, false);
    }

    public boolean isEnabled(String feature) {
        return isSwitchOn(feature);
    }

    public boolean b(String feature) {
        return isSwitchOn(feature);
    }
}
