package unnamed;

import android.os.SystemClock;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

/** Which failures of the media client's steps are left out of the monitor's reports. */
public final class MonitorReportFilter {
    private MonitorReportFilter() {
    }

    /**
     * A step that started at startElapsed (elapsedRealtime) and failed after the client had
     * disconnected failed because the meeting was left, not of itself: it is not reported.
     */
    public static boolean shouldSkip(McsClientInternal client, long startElapsed) {
        if (client == null || !client.isDisconnected()) {
            return false;
        }
        long disconnectedAt = SystemClock.elapsedRealtime() - client.timeSinceDisconnect();
        return disconnectedAt >= startElapsed;
    }
}
