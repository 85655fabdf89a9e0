package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The external contacts switch of the remote config; off unless stored. */
public final class ExternalSwitch {
    private ExternalSwitch() {
    }

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "external_switch_android", false, true);
    }
}
