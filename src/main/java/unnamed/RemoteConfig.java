package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Numbers of the meeting module's remote config ("conf" section); a key it lacks, or one not a number, answers the default. */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static long getLong(String key, long defaultValue) {
        String value = GaeaConfigInterface.getInstance().getString("conf", key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
