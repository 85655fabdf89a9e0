package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.dtiot_device_task.models.UpgradeVersionTaskDTO;

/**
 * The device server's task calls. The device server here holds no firmware packages, so no
 * upgrade task can be made.
 */
public final class DeviceTaskApi {
    private DeviceTaskApi() {
    }

    public static void createUpgradeVersionTask(long deviceId, boolean forceUpgrade, String version, Callback<UpgradeVersionTaskDTO> callback) {
        callback.onException("2", "no firmware package");
    }

    public static void updateDeviceTask(String taskId, int status, String reason, Callback<Object> callback) {
        if (callback != null) {
            callback.onException("2", "no such task");
        }
    }
}
