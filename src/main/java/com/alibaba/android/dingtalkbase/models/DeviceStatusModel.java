package com.alibaba.android.dingtalkbase.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's other devices that are online now (none are known until the messaging service
 * reports some).
 */
public class DeviceStatusModel {
    private static final DeviceStatusModel INSTANCE = new DeviceStatusModel();

    private final List<DeviceType> onlineDeviceTypes = new ArrayList<>();

    /** The kinds of device, by the codes the server uses. */
    public enum DeviceType {
        DEVICE_TYPE_ANDROID(1),
        DEVICE_TYPE_IOS(2),
        DEVICE_TYPE_WIN(3),
        DEVICE_TYPE_MAC(4),
        DEVICE_TYPE_IPAD(5),
        DEVICE_TYPE_APAD(6);

        private final int code;

        DeviceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static DeviceStatusModel getInstance() {
        return INSTANCE;
    }

    public List<DeviceType> getOnlineDeviceTypes() {
        return new ArrayList<>(onlineDeviceTypes);
    }
}
