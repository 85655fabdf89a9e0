package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Switches of the remote config that several pages read; off unless stored. */
public final class ConfigSwitch {
    private ConfigSwitch() {
    }

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "switch_config_android", false, true);
    }

    public static boolean isDeviceStatusV2Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "device_status_v2_android", false, true);
    }
}
