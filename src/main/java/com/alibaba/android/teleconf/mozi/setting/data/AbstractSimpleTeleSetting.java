package com.alibaba.android.teleconf.mozi.setting.data;

import unnamed.TeleSettingNode;

/** An on/off meeting setting stored under its preference name, with its default. */
public abstract class AbstractSimpleTeleSetting extends TeleSettingNode {
    protected AbstractSimpleTeleSetting(TeleSettingKey key, String prefKey, boolean defaultValue) {
        super(key, prefKey, defaultValue);
    }

    public boolean getValue(boolean defaultValue) {
        return isEnabled(defaultValue);
    }

    public void setValue(boolean value) {
        setEnabled(value);
    }
}
