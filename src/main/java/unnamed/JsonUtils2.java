package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Null-safe reads of JSON objects and arrays: each gives the fallback when the container is null,
 * the key or index is absent, or the value is of another kind.
 */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject fallback) {
        return optJSONObject(json, key, fallback);
    }

    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject fallback) {
        if (json == null || key == null) {
            return fallback;
        }
        try {
            JSONObject value = json.getJSONObject(key);
            return value != null ? value : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray fallback) {
        if (json == null || key == null) {
            return fallback;
        }
        try {
            JSONArray value = json.getJSONArray(key);
            return value != null ? value : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static JSONObject optJSONObjectAt(JSONArray array, int index, JSONObject fallback) {
        if (array == null || index < 0 || index >= array.size()) {
            return fallback;
        }
        try {
            JSONObject value = array.getJSONObject(index);
            return value != null ? value : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The object's entries as text (null values left out); an empty map for no object. */
    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return map;
    }
}
