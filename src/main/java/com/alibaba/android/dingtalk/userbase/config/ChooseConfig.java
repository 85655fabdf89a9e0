package com.alibaba.android.dingtalk.userbase.config;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

import java.util.Locale;

/** Which entries the people picker offers: each is on unless the remote config turns it off. */
public class ChooseConfig {
    private static final ChooseConfig INSTANCE = new ChooseConfig();

    public enum EntryType {
        PHONE_CONTACT
    }

    public static ChooseConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEntryEnabled(EntryType type) {
        return GaeaConfigInterface.getInstance().getModuleSwitch("contact", "choose_entry_" + type.name().toLowerCase(Locale.ROOT), true);
    }
}
