package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether a session runs the developers' performance panel: only in a debug build, which this is not. */
public final class PerformancePanelConfig {
    private PerformancePanelConfig() {
    }

    public static boolean isEnabled(IConfSession session) {
        return false;
    }
}
