package com.alibaba.android.mozisdk.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * How the meeting screens fit the device they run on, and whether this device needs the media
 * engine's compatibility handling: its model is listed in the remote config
 * "conf"/"compat_device_models" (models separated by commas).
 */
public final class DeviceCompatHelper {
    private DeviceCompatHelper() {
    }

    public static boolean isCompatDevice() {
        String models = GaeaConfigInterface.getInstance().getString("conf", "compat_device_models", "");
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

    /**
     * Whether the screen is wider than it is tall right now (a tablet or an unfolded phone held
     * sideways); scene names the screen that asks, for the log, and may be null.
     */
    public static boolean isWideScreen(Context context, String scene) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.screenWidthDp > configuration.screenHeightDp;
    }
}
