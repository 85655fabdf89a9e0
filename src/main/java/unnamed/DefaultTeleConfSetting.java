/*
 * Keeps the call notification switch under one key in a private SharedPreferences file. Reads
 * default to true when nothing was saved, and a write saves locally and then reports success at
 * once.
 */
package unnamed;

import android.content.Context;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.settings.CloudSetting;

/** The notification setting kept in the app's preferences; on until the user turns it off. */
public class DefaultTeleConfSetting implements ITeleConfSetting {
    private static final String PREFS = "tele_conf_user_settings";

    /**
     * The holder's context must already be set, or this throws a NullPointerException.
     */
    private static android.content.SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getTeleNotificationSetting() {
        return prefs().getBoolean("tele_notification", true);
    }

    @Override
    public void setTeleNotificationSetting(boolean enabled, Callback<CloudSetting> callback) {
        prefs().edit().putBoolean("tele_notification", enabled).apply();
        // No server call is made: the callback gets a CloudSetting built from the boolean's text,
        // "true" or "false".
        CallbackUtils.onSuccess(callback, new CloudSetting(String.valueOf(enabled)));
    }
}
