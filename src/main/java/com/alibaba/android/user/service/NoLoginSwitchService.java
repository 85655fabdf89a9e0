package com.alibaba.android.user.service;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * The switches that hold before sign-in (login page, privacy texts, sign-up). They are kept in the
 * remote config under the module "nologin": the stored value, else the caller's default.
 */
public class NoLoginSwitchService {
    private static final String MODULE = "nologin";
    private static final NoLoginSwitchService INSTANCE = new NoLoginSwitchService();

    public static NoLoginSwitchService getInstance() {
        return INSTANCE;
    }

    public static NoLoginSwitchService j() {
        return INSTANCE;
    }

    public boolean getSwitch(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean(MODULE, key, defaultValue, false);
    }

    public boolean isSwitchOn(String key, boolean defaultValue) {
        return getSwitch(key, defaultValue);
    }

    public boolean l(String key, boolean defaultValue) {
        return getSwitch(key, defaultValue);
    }

    /** Answers the switch (off when none is stored) to the listener. */
    public void querySwitch(String key, ApiEventListener<Boolean> listener) {
        if (listener != null) {
            listener.onDataReceived(getSwitch(key, false));
        }
    }

    public void m(String key, ApiEventListener<Boolean> listener) {
        querySwitch(key, listener);
    }
}
