package unnamed;

import com.alibaba.android.dingtalkbase.utils.NetworkStatusExtManager;

/** The headers' network state under another name: hands out the one {@link NetworkStatusExtManager}. */
public final class NetworkStatusMonitor {
    private NetworkStatusMonitor() {
    }

    public static NetworkStatusExtManager getInstance() {
        return NetworkStatusExtManager.getInstance();
    }
}
