package com.alibaba.android.teleconf.mozi.setting;

/**
 * The meeting setting items that a click is reported for.
 */
public enum SettingItemId {
    InternalConf
}
