package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The remote switches of the brand realm. */
public final class RealmConfig {

    private RealmConfig() {
    }

    /** Whether the v8 trial entry is on; off unless the config says so. */
    public static boolean isRealmTrailV8Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("realm", "enableRealmTrailV8", false);
    }
}
