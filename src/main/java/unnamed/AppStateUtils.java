package unnamed;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/** Whether the app is in the background (no page of it shows). */
public final class AppStateUtils {
    private AppStateUtils() {
    }

    public static boolean isInBackground() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact(LifecycleMonitor.LIFECYCLE_ARTIFACT);
        return monitor == null || monitor.isBackground();
    }
}
