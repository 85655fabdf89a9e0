package com.alibaba.android.mozisdk.helper;

import android.content.Context;
import android.content.res.Configuration;

/** How the meeting screens fit the device they run on. */
public final class DeviceCompatHelper {
    private DeviceCompatHelper() {
    }

    /**
     * Whether the screen is wider than it is tall right now (a tablet or an unfolded phone held
     * sideways); scene names the screen that asks, for the log, and may be null.
     */
    public static boolean c(Context context, String scene) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.screenWidthDp > configuration.screenHeightDp;
    }
}
