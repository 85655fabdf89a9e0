/*
 * One shared instance keeps a concurrent map from device id to version; each update overwrites
 * that device's entry.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The firmware version each badge reported when it last connected. */
public class FileSyncTracker {
    private static final FileSyncTracker INSTANCE = new FileSyncTracker();

    private final Map<Long, String> versions = new ConcurrentHashMap<>();

    public static FileSyncTracker getInstance() {
        return INSTANCE;
    }

    public void updateFirmwareVersion(long deviceId, String version) {
        // ConcurrentHashMap rejects null values, so a null version is skipped and the earlier one
        // stays.
        if (version != null) {
            versions.put(deviceId, version);
        }
    }
}
