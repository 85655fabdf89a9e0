package unnamed;

import com.alibaba.android.dingtalk.guardinterface.DeviceModelBeanV2;

/**
 * The protocol data of a beacon of the second protocol version (built as {@link ProtocolV1Builder} does).
 */
public final class ProtocolV2Builder extends ProtocolV1Builder {

    private ProtocolV2Builder(DeviceModelBeanV2 device) {
        super(device, 2);
    }

    public static ProtocolV2Builder create(DeviceModelBeanV2 device) {
        return new ProtocolV2Builder(device);
    }
}
