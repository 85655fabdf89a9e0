package com.alibaba.android.teleconf.mozi.setting.data.item;

import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;

import unnamed.TeleSettingNode;

/**
 * The arrangement the user chose for a page of the meeting (the speaker page), stored per page; a
 * page not set yet keeps its own arrangement. Each choice is told to the setting's listeners.
 */
public class PageLayoutModeSetting extends TeleSettingNode {
    public PageLayoutModeSetting() {
        super(TeleSettingKey.PageLayoutMode, "conf_setting_page_layout_mode", false);
    }

    private String prefKeyOf(LayoutMode page) {
        return prefKey + "_" + page.name();
    }

    public LayoutMode get(LayoutMode page) {
        String stored = prefs().getString(prefKeyOf(page), null);
        if (stored != null) {
            for (LayoutMode mode : LayoutMode.values()) {
                if (mode.name().equals(stored)) {
                    return mode;
                }
            }
        }
        return page;
    }

    public void set(LayoutMode page, LayoutMode mode) {
        prefs().edit().putString(prefKeyOf(page), mode.name()).apply();
        notifyChanged(mode);
    }
}
