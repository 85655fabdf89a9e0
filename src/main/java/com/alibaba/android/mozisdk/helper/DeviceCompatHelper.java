package com.alibaba.android.mozisdk.helper;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Whether this device needs the media engine's compatibility handling: its model is listed in the
 * remote config "conf"/"compat_device_models" (models separated by commas).
 */
public final class DeviceCompatHelper {
    private DeviceCompatHelper() {
    }

    public static boolean isCompatDevice() {
        String models = GaeaConfigInterface.q().A("conf", "compat_device_models", "");
        if (TextUtils.isEmpty(models) || TextUtils.isEmpty(Build.MODEL)) {
            return false;
        }
        for (String model : models.split(",")) {
            if (Build.MODEL.equalsIgnoreCase(model.trim())) {
                return true;
            }
        }
        return false;
    }
}
