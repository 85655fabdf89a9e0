package com.alibaba.android.user.settings.utils;

import com.alibaba.android.dingtalkbase.tools.CloudSettingMemCache;

import unnamed.PrefUtils2;

/** The user's settings that the Me page and the settings screens share. */
public class SettingsUtils {

    /** Parental control: the user's cloud setting dt_user/parental_control_mode is "1". */
    public static boolean isParentalControlEnabled() {
        return "1".equals(CloudSettingMemCache.getInstance().getValue("dt_user", "parental_control_mode"));
    }

    /** Whether the user keeps the circle entry on (the Me layout page's switch; on until changed). */
    public static boolean isKankanSwitchChecked() {
        return PrefUtils2.getBoolean("pre_key_setting_kankan_entry_switch", true);
    }

    /** The circle entry is off while the user has switched it off or parental control is on. */
    public static boolean isCircleEntryDisabled() {
        return !isKankanSwitchChecked() || isParentalControlEnabled();
    }
}
