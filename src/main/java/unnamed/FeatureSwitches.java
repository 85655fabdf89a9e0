package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Remote feature switches; none is delivered, so each is off unless set. */
public final class FeatureSwitches {
    private FeatureSwitches() {
    }

    public static boolean isEnabled(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("lightapp", key, false);
    }
}
