package com.alibaba.dingtalk.gaea.config;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The config values that are read before sign-in. They come from the same store as the remote
 * config: the value stored for the module and key, else the caller's default.
 */
public class GaeaServiceInterface {
    private static final GaeaServiceInterface INSTANCE = new GaeaServiceInterface();

    public static GaeaServiceInterface getInstance() {
        return INSTANCE;
    }

    public static GaeaServiceInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public boolean getPreLoginBoolean(String module, String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean(module, key, defaultValue, false);
    }

    public String getPreLoginString(String module, String key, String defaultValue) {
        return GaeaConfigInterface.getInstance().getString(module, key, defaultValue);
    }
}
