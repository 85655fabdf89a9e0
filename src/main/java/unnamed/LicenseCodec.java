package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text form of the small maps a conference carries (its licence map, its extra info): a JSON
 * object of text values.
 */
public final class LicenseCodec {
    private LicenseCodec() {
    }

    public static String encode(Map<String, String> map) {
        return map == null ? null : new JSONObject(map).toString();
    }

    public static String mapOf(String key, String value) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(key, value);
        return encode(map);
    }

    /** The map of the text; empty when the text is empty or not a JSON object. */
    public static Map<String, String> decode(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    /** The attributes of a pushed notice's button: the same text form as decode reads. */
    public static Map<String, String> parseAttributes(String text) {
        return decode(text);
    }
}
