package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Remote switches (including rollbacks); none is delivered, so each is off unless set. */
public final class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("lightapp", key, false);
    }
}
