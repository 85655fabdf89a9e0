package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The runtime's remote switches; none is delivered, so each is off unless set. */
public final class ConfigService {
    private static final ConfigService INSTANCE = new ConfigService();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public boolean isSwitchOn(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("lightapp", key, false);
    }
}
