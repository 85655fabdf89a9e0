package unnamed;

import com.alibaba.android.dingtalk.guardinterface.DeviceModelBeanV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protocol data of a beacon of the second protocol version: its id, major and minor.
 */
public final class ProtocolV2Builder {
    private final DeviceModelBeanV2 device;

    private ProtocolV2Builder(DeviceModelBeanV2 device) {
        this.device = device;
    }

    public static ProtocolV2Builder create(DeviceModelBeanV2 device) {
        return new ProtocolV2Builder(device);
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", 2);
            json.put("deviceUid", device.deviceUid);
            json.put("major", device.major);
            json.put("minor", device.minor);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
