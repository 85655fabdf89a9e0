package com.taobao.dp;

import android.content.Context;

/**
 * Stand-in for the device security SDK: it issues the device's security token. No security
 * service runs here, so there is no token (null).
 */
public final class DeviceSecuritySDK {
    private static final DeviceSecuritySDK INSTANCE = new DeviceSecuritySDK();

    private DeviceSecuritySDK() {
    }

    public static DeviceSecuritySDK getInstance(Context context) {
        return INSTANCE;
    }

    public String getSecurityToken() {
        return null;
    }
}
