package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/** The Activity on top, as the lifecycle monitor tracks it. */
public final class ActivityStack {
    private ActivityStack() {
    }

    public static Activity getTopActivity() {
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        return monitor == null ? null : monitor.getForegroundTopActivity();
    }
}
