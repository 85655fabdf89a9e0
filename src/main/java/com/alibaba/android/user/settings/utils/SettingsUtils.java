package com.alibaba.android.user.settings.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.tools.CloudSettingMemCache;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import unnamed.PrefUtils2;
import unnamed.R;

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

    /**
     * Keeps the circle switch of the Me layout page (1 on, 0 off) and tells the Me page, which
     * shows or hides its circle entry.
     */
    public static void onKankanSwitchChanged(Activity activity, int value, DtSwitchView switchView) {
        PrefUtils2.putBoolean("pre_key_setting_kankan_entry_switch", value == 1);
        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .sendBroadcast(new Intent("action_config_switch_connection_circle_entry_changed"));
    }

    /**
     * Before an account change: a user with a login password would confirm it first (in a dialog
     * of the given title, tip and hint). No login password is kept for the user here, so the
     * listener hears at once that none is set.
     */
    public static void checkNeedInitPwd(Activity activity, ApiEventListener<Boolean> listener, String title,
            String tip, String hint) {
        listener.onDataReceived(false);
    }

    /**
     * Asks for the login password before the security passcode is reset. No login password is kept
     * for the user here, so the check cannot pass: the listener hears so.
     */
    public static void showPwdVerifyDialog(Activity activity, ApiEventListener<Boolean> listener, String message,
            String hint, boolean cancelable) {
        listener.onException("no_login_password", activity.getString(R.string.settings_no_login_password));
    }
}
