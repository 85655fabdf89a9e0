package unnamed;

import com.alibaba.android.user.service.NoLoginSwitchService;

/** Switches read by key alone before sign-in; off unless stored. */
public final class SwitchHelper {
    private SwitchHelper() {
    }

    public static boolean isSwitchOn(String key) {
        return NoLoginSwitchService.getInstance().getSwitch(key, false);
    }
}
