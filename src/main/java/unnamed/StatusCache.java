/*
 * Holds one lazily created, process-wide map from Long ids to Boolean statuses, which callers read
 * and write directly through the public field. getInstance uses double-checked locking over a
 * volatile field, so only one instance is ever built. clearStatus empties the whole map at once.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.ConcurrentHashMap;

public class StatusCache {
    private static transient IpChange $ipChange = null;
    public static volatile StatusCache instance = null;
    /**
     * A ConcurrentHashMap throws on null keys or values, so every id and status put here must be
     * non-null.
     */
    public final ConcurrentHashMap<Long, Boolean> statusById = new ConcurrentHashMap<>();

    private StatusCache() {
    }

    public static StatusCache getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "1714160010")) {
            return (StatusCache) $ipChange.ipc$dispatch("1714160010", new Object[0]);
        }
        if (instance == null) {
            synchronized (StatusCache.class) {
                if (instance == null) {
                    instance = new StatusCache();
                }
            }
        }
        return instance;
    }

    public void clearStatus() {
        if (AndroidInstantRuntime.support($ipChange, "-607802082")) {
            $ipChange.ipc$dispatch("-607802082", new Object[]{this});
        } else {
            this.statusById.clear();
        }
    }
}
