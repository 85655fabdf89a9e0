/*
 * Stand-in for the IM server's store of the user's cloud settings: kept in memory, empty at start
 * and again for each new application (a new process).
 */
package com.alibaba.wukong.settings;

import android.content.Context;

import com.alibaba.wukong.Callback;

import unnamed.AppContextHolder2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings live only in memory and reset when the held application context changes, whereas the IM
 * server keeps them across app restarts.
 */
public class CloudSettingServiceStandIn implements CloudSettingService {
    private Map<String, CloudSetting> settings = new ConcurrentHashMap<>();
    private Context settingsFor;

    private synchronized Map<String, CloudSetting> store() {
        Context context = AppContextHolder2.getInstance().getContext();
        if (context != settingsFor) {
            settings = new ConcurrentHashMap<>();
            settingsFor = context;
        }
        return settings;
    }

    @Override
    public CloudSetting getSetting(String module, String key) {
        return store().get(module + "/" + key);
    }

    @Override
    public void updateString(String module, String key, String value, CloudSetting.EffectScopeType scope,
            Callback<CloudSetting> callback) {
        if (value == null) {
            if (callback != null) {
                callback.onException("invalid_value", "no value");
            }
            return;
        }
        CloudSetting setting = new CloudSetting(value);
        store().put(module + "/" + key, setting);
        if (callback != null) {
            callback.onSuccess(setting);
        }
    }
}
