package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.server.DeviceCloudStandIn;
import com.dingtalk.device_setting.models.SettingDTO;

import java.util.List;

/** Asks the device setting server for a badge's cloud settings (the keys asked for, or all). */
public final class DeviceSettingApi {
    private DeviceSettingApi() {
    }

    public static void fetchSettings(long deviceId, List<String> keys, Callback<List<SettingDTO>> callback) {
        callback.onSuccess(DeviceCloudStandIn.getInstance().getSettings(deviceId, keys));
    }
}
