package com.alibaba.android.teleconf.mozi.setting.data;

/** Told the new value of a stored setting after it changed. */
public interface OnSettingChangedListener {
    void onSettingChanged(TeleSettingKey key, Object value);
}
