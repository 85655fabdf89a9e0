package unnamed;

import com.alibaba.android.dingtalk.guardinterface.DeviceModelBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protocol data of a beacon of the first protocol version: its id, major and minor.
 */
public final class ProtocolV1Builder {
    private final DeviceModelBean device;

    private ProtocolV1Builder(DeviceModelBean device) {
        this.device = device;
    }

    public static ProtocolV1Builder create(DeviceModelBean device) {
        return new ProtocolV1Builder(device);
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", 1);
            json.put("deviceUid", device.deviceUid);
            json.put("major", device.major);
            json.put("minor", device.minor);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
