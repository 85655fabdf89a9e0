/*
 * Stand-in for the framework's feature switches (DoraemonSwitch): a switch reads the app's own
 * config store (GaeaConfigInterface) by module and key, falling back to the default given.
 */
package com.alibaba.doraemon;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

public final class DoraemonSwitch {
    private DoraemonSwitch() {
    }

    public static boolean isFeatureOpen(String module, String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean(module, key, defaultValue);
    }

    public static boolean getBooleanSwitchValue(String module, String key, boolean defaultValue, boolean strict) {
        return GaeaConfigInterface.getInstance().getBoolean(module, key, defaultValue, strict);
    }
}
