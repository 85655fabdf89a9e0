package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** The configuration values asked for by key ("keys": a JSON array), from the configuration center. */
public final class ConfConfigFetcher {
    private ConfConfigFetcher() {
    }

    public static void fetch(JSONObject params, DDCallback<Map<String, String>> callback) {
        Map<String, String> setting = TeleConfConfigCenter.getSetting();
        Map<String, String> result = new LinkedHashMap<>();
        JSONArray keys = params == null ? null : params.optJSONArray("keys");
        if (keys != null && setting != null) {
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.optString(i);
                if (setting.containsKey(key)) {
                    result.put(key, setting.get(key));
                }
            }
        }
        callback.onSuccess(result);
    }

    /**
     * The third-party apps attached to the meeting sessionId. No app server of meeting extensions
     * is reachable here and nothing attaches apps to meetings, so there are none.
     */
    public static void fetchExtensionApps(String sessionId,
            DDCallback<java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziConfExtensionAppInfo>> callback) {
        callback.onSuccess(new java.util.ArrayList<>());
    }
}
