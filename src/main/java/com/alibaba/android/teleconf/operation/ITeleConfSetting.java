/*
 * Reads the conference notification switch directly and sets it through a callback that receives
 * the stored cloud setting.
 */
package com.alibaba.android.teleconf.operation;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.settings.CloudSetting;

/** The user's conference notification setting. */
public interface ITeleConfSetting {
    boolean getTeleNotificationSetting();

    void setTeleNotificationSetting(boolean enabled, Callback<CloudSetting> callback);
}
