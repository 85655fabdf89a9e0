package com.alibaba.android.teleconf.operation;

import android.content.Context;
import android.content.SharedPreferences;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import unnamed.AppContextHolder2;

/**
 * The work SIM card settings: the user's own switch ("dingcard_personal") and the organisation's
 * ("dingcard_global"), kept in the app's preferences. Its entrance shows only when the
 * organisation turned it on.
 */
public class TeleConfDingSimCardHelper {
    private static final String PREFS = "tele_conf_sim_card";
    private static final TeleConfDingSimCardHelper INSTANCE = new TeleConfDingSimCardHelper();

    public static TeleConfDingSimCardHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void updateDingSimCardSetting(String key, String status) {
        prefs().edit().putString(key, status).apply();
    }

    public DingSimCardBaseSetting getDingSimCardSetting() {
        DingSimCardBaseSetting setting = new DingSimCardBaseSetting();
        setting.personal = prefs().getString("dingcard_personal", null);
        setting.global = prefs().getString("dingcard_global", null);
        return setting;
    }

    public boolean isShowDingSimCardEntrance() {
        return "1".equals(prefs().getString("dingcard_global", null));
    }
}
