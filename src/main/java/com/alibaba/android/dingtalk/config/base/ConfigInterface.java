package com.alibaba.android.dingtalk.config.base;

import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;

/**
 * Reads a switch by its {@link ConfigKey}: the value stored for the key's name in the remote
 * config, else the caller's default.
 */
public class ConfigInterface {
    private static final ConfigInterface INSTANCE = new ConfigInterface();

    public static ConfigInterface getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean(null, key.name(), defaultValue, false);
    }

    public boolean getBooleanValue(ConfigKey key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }
}
