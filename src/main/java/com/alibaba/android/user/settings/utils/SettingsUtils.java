package com.alibaba.android.user.settings.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.tools.CloudSettingMemCache;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import unnamed.PrefUtils2;
import unnamed.R;
import unnamed.ServiceLocator;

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
     * Before an account change: a user with a login password confirms it first (in a dialog of the
     * given title, tip and hint); the listener hears true once it is confirmed, false at once when
     * the user has none, and the refusal of a wrong one.
     */
    public static void checkNeedInitPwd(final Activity activity, final ApiEventListener<Boolean> listener, final String title,
            final String tip, final String hint) {
        checkPassword(null, new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean right) {
                askPassword(activity, title, tip, hint, true, listener, true);
            }

            @Override
            public void onException(String code, String reason) {
                if ("no_login_password".equals(code)) {
                    listener.onDataReceived(false);
                } else {
                    listener.onException(code, reason);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    /**
     * Asks for the login password before the security passcode is reset; the listener hears
     * whether it is the user's, or that the user has none.
     */
    public static void showPwdVerifyDialog(final Activity activity, final ApiEventListener<Boolean> listener, final String message,
            final String hint, final boolean cancelable) {
        checkPassword(null, new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean right) {
                askPassword(activity, null, message, hint, cancelable, listener, false);
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, "no_login_password".equals(code)
                        ? activity.getString(R.string.settings_no_login_password) : reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    /** Asks the account server whether the password is the signed-in user's. */
    private static void checkPassword(String password, final ApiEventListener<Boolean> listener) {
        ServiceLocator.get(LoginIService.class).checkPassword(AuthService.getInstance().getOpenId(), password,
                new RequestHandler<Boolean>() {
                    @Override
                    public void onLoadSuccess(Boolean right) {
                        listener.onDataReceived(right);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable error) {
                        listener.onException(code, reason);
                    }
                });
    }

    /**
     * A dialog that takes the password and has the server check it: a wrong one is refused as an
     * error when {@code refuseWrong}, else answered false.
     */
    private static void askPassword(Activity activity, String title, String message, String hint, boolean cancelable,
            final ApiEventListener<Boolean> listener, final boolean refuseWrong) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(hint);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> checkPassword(input.getText().toString(),
                        new ApiEventListener<Boolean>() {
                            @Override
                            public void onDataReceived(Boolean right) {
                                if (refuseWrong && !Boolean.TRUE.equals(right)) {
                                    listener.onException("wrong_password", null);
                                } else {
                                    listener.onDataReceived(right);
                                }
                            }

                            @Override
                            public void onException(String code, String reason) {
                                listener.onException(code, reason);
                            }

                            @Override
                            public void onProgress(Object data, int progress) {
                            }
                        }))
                .show();
    }
}
