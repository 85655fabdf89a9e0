package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The runtime's A/B switches; none is delivered, so each is off unless set. */
public final class AbTestUtils {
    private AbTestUtils() {
    }

    public static boolean isEnabled(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("lightapp", key, false);
    }
}
