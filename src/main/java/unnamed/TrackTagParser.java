package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The tracking a view carries in its tag_track: a JSON object of names and values. */
public final class TrackTagParser {
    private TrackTagParser() {
    }

    /** The tag's values; null when the tag is not such a JSON text. */
    public static Map<String, String> parse(Object tag) {
        if (!(tag instanceof String)) {
            return null;
        }
        JSONObject json = JsonUtils.parse((String) tag);
        if (json == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        for (String key : json.keySet()) {
            result.put(key, json.getString(key));
        }
        return result;
    }
}
