/*
 * Stand-in for the IM SDK's cloud setting service: the user's settings kept on the IM server,
 * by module and key.
 */
package com.alibaba.wukong.settings;

import com.alibaba.wukong.Callback;

public interface CloudSettingService {
    /** The setting as last stored, or null when none is stored. */
    CloudSetting getSetting(String module, String key);

    /** Stores the setting's text value; the callback gets the stored setting. */
    void updateString(String module, String key, String value, CloudSetting.EffectScopeType scope,
            Callback<CloudSetting> callback);
}
