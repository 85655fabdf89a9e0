/*
 * Serves the signed-in user's badge requests from the in-process device cloud singleton and
 * answers each one synchronously through the caller's Callback, on the calling thread. Listing and
 * unbinding read the current uid from the user engine, while property updates go by device id
 * alone. A refusal reaches the caller as onException with code "2", except for property updates,
 * whose failure is carried inside a successful result.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.dingtalk.device.models.QueryUserBindDevicesResultModel;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import com.dingtalk.device.server.DeviceCloudStandIn;

import org.json.JSONObject;

import java.util.Map;

/** The device server's calls for the signed-in user's badges: list, unbind, and report properties. */
public final class DevicePropertyUpdater {
    private DevicePropertyUpdater() {
    }

    public static void queryBindDevices(Callback<QueryUserBindDevicesResultModel> callback) {
        long uid = UserEngineInterface.getInstance().getCurrentUid();
        // A uid of zero or below counts as signed out, so the device cloud is never asked.
        if (uid <= 0) {
            callback.onException("2", "not signed in");
            return;
        }
        QueryUserBindDevicesResultModel result = new QueryUserBindDevicesResultModel();
        result.deviceModel = DeviceCloudStandIn.getInstance().queryBindDevices(uid);
        callback.onSuccess(result);
    }

    public static void unbindV3(long deviceId, Callback<JSONObject> callback) {
        long uid = UserEngineInterface.getInstance().getCurrentUid();
        // The cloud's boolean decides the branch, and success carries an empty JSONObject with
        // nothing to read.
        if (DeviceCloudStandIn.getInstance().unbindDevice(uid, deviceId)) {
            callback.onSuccess(new JSONObject());
        } else {
            callback.onException("2", "device not bound");
        }
    }

    /**
     * onSuccess is called even when the cloud reports failure, so callers must read
     * result.success. A null callback lets the update run with no answer.
     */
    public static void updateDeviceProperties(long deviceId, Map<String, String> properties,
                                              Callback<UpdateDevicePropertiesResultModel> callback) {
        UpdateDevicePropertiesResultModel result = new UpdateDevicePropertiesResultModel();
        result.success = DeviceCloudStandIn.getInstance().updateProperties(deviceId, properties);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * The second name runs exactly the same call, with the same null-callback rule.
     */
    public static void updateProperties(long deviceId, Map<String, String> properties,
                                        Callback<UpdateDevicePropertiesResultModel> callback) {
        updateDeviceProperties(deviceId, properties, callback);
    }
}
