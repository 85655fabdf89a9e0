/*
 * Keeps the last DingerDeviceStatus per device id for the whole process, in a ConcurrentHashMap so
 * threads can read and write without locking. getStatus answers null for a device that has never
 * reported.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last state each badge reported. */
public class DeviceStatusCache {
    private static final DeviceStatusCache INSTANCE = new DeviceStatusCache();

    private final Map<Long, DingerDeviceStatus> statuses = new ConcurrentHashMap<>();

    public static DeviceStatusCache getInstance() {
        return INSTANCE;
    }

    public DingerDeviceStatus getStatus(long deviceId) {
        return statuses.get(deviceId);
    }

    public void updateStatus(long deviceId, DingerDeviceStatus status) {
        // A null status is dropped, so a stored state is never erased, only replaced.
        if (status != null) {
            statuses.put(deviceId, status);
        }
    }
}
