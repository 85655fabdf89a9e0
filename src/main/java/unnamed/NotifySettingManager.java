package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** The user's message notification types, kept as a cloud setting of flags "1" (on) and "0" (off). */
public class NotifySettingManager {
    private static final NotifySettingManager INSTANCE = new NotifySettingManager();

    public static NotifySettingManager getInstance() {
        return INSTANCE;
    }

    /** A type's flag; a setting not yet stored reads as the defaults. */
    public static boolean readFlag(JSONObject setting, String key) {
        JSONObject source = setting;
        if (source == null) {
            try {
                source = new JSONObject(NotifyDefaults.getDefaultJson());
            } catch (JSONException e) {
                return false;
            }
        }
        return "1".equals(source.optString(key));
    }

    /** Turns every type on or off at once. */
    public void closeMessageSetting(boolean enabled, Callback<CloudSetting> callback) {
        try {
            JSONObject all = new JSONObject(NotifyDefaults.getDefaultJson());
            for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
                all.put(keys.next(), enabled ? "1" : "0");
            }
            IMEngine.getIMService(CloudSettingService.class).updateString("notification_settings",
                    "im_specific_message_switch_android", all.toString(), CloudSetting.EffectScopeType.ALL, callback);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onException("invalid_value", e.getMessage());
            }
        }
    }
}
