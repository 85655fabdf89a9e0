/*
 * Stand-in for the mini-app engine's helpers: null-safe reads of JSON objects.
 */
package dingtalk.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class H5Utils {
    private H5Utils() {
    }

    /** The array under the key, or the default when the object or the array is missing. */
    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray defaultValue) {
        JSONArray value = null;
        if (object != null) {
            try {
                value = object.getJSONArray(key);
            } catch (RuntimeException e) {
                value = null;
            }
        }
        return value == null ? defaultValue : value;
    }
}
