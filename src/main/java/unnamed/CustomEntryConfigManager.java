/*
 * Reads the custom entry config string from the remote config's contact group and maps it onto a
 * CustomEntryConfigObject. Only showAdminInOrgInfo is taken from the JSON, and a missing or empty
 * string gives null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.CustomEntryConfigObject;

import org.json.JSONException;
import org.json.JSONObject;

/** The arrangement of the app's entries that the remote config gives (a JSON object); none by default. */
public class CustomEntryConfigManager {
    private static final CustomEntryConfigManager INSTANCE = new CustomEntryConfigManager();

    public static CustomEntryConfigManager getInstance() {
        return INSTANCE;
    }

    public CustomEntryConfigObject getConfig() {
        String json = GaeaConfigInterface.getInstance().getString("contact", "custom_entry_config", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            CustomEntryConfigObject config = new CustomEntryConfigObject();
            // A missing key gives 0; any other keys in the JSON are ignored.
            config.showAdminInOrgInfo = new JSONObject(json).optInt("showAdminInOrgInfo", 0);
            return config;
        } catch (JSONException e) {
            return null;
        }
    }
}
