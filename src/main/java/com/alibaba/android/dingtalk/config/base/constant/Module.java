package com.alibaba.android.dingtalk.config.base.constant;

import java.util.Locale;

/**
 * The modules the remote config is grouped by; {@link #getValue()} is the module name a config
 * key is read under.
 */
public enum Module {
    CONTACT,
    DING,
    GENERAL,
    IM,
    SEARCH,
    SWORK;

    public String getValue() {
        return name().toLowerCase(Locale.ROOT);
    }
}
