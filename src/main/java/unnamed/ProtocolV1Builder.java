package unnamed;

import com.alibaba.android.dingtalk.guardinterface.DeviceModelBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protocol data of a beacon: the protocol version, its id, major and minor. This class builds it
 * for the first protocol version; {@link ProtocolV2Builder} for the second.
 */
public class ProtocolV1Builder {
    private final DeviceModelBean device;
    private final int version;

    ProtocolV1Builder(DeviceModelBean device, int version) {
        this.device = device;
        this.version = version;
    }

    public static ProtocolV1Builder create(DeviceModelBean device) {
        return new ProtocolV1Builder(device, 1);
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", version);
            json.put("deviceUid", device.deviceUid);
            json.put("major", device.major);
            json.put("minor", device.minor);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
