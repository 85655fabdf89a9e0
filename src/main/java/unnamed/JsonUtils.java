/*
 * Turns objects into JSON text and JSON text back into trees or typed models, using two libraries:
 * fastjson writes text and builds untyped JSONObject and JSONArray trees, and typed lists, while
 * Gson reads typed models. The many overloads and aliases funnel into four workers: toJson,
 * parseObject(String), fromJson(String, Type) and parseArray. Each worker returns null at once for
 * empty or null text, so callers must check for null rather than catch. Any RuntimeException from
 * a parse is logged under TAG together with the text that failed. A model read through
 * parseObject(text, type) thus goes through Gson, but a list read through parseArray(text, type)
 * goes through fastjson.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON text to objects and back. Text that is empty or does not parse gives null (and a warning in
 * the log), never an exception.
 */
public final class JsonUtils {
    /**
     * Log tag for the warnings written when a parse fails.
     */
    private static final String TAG = "JsonUtils";
    /**
     * Gson instances can be shared across threads, so this single instance serves every typed
     * read.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * A null object gives a null string here, not JSON text for null.
     */
    public static String toJson(Object object) {
        return object == null ? null : JSON.toJSONString(object);
    }

    /**
     * Alias of toJson; the result is the same.
     */
    public static String toJSONString(Object object) {
        return toJson(object);
    }

    /**
     * Alias of toJson; the result is the same.
     */
    public static String toJsonString(Object object) {
        return toJson(object);
    }

    /**
     * Returns null for empty text, for text that fails to parse, and for valid JSON of another
     * kind.
     */
    public static JSONObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Parses generically first, so valid JSON of another kind gives null rather than an
            // exception: "{\"a\":1}" yields a JSONObject, while "[1,2]" yields a JSONArray, which
            // the next line turns into null.
            Object value = JSON.parse(text);
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "not a JSON object: " + text, e);
            return null;
        }
    }

    /**
     * Alias of parseObject(String).
     */
    public static JSONObject parse(String text) {
        return parseObject(text);
    }

    /**
     * Alias of parseObject(String).
     */
    public static JSONObject parseJson(String text) {
        return parseObject(text);
    }

    /**
     * Alias of parseObject(String).
     */
    public static JSONObject parseJSONObject(String text) {
        return parseObject(text);
    }

    /**
     * Reads through Gson, not fastjson, despite the fastjson-style name.
     */
    public static <T> T parseObject(String text, Class<T> type) {
        return fromJson(text, (Type) type);
    }

    public static <T> T fromJson(String text, Class<T> type) {
        // The cast to Type is needed: without it this call would resolve to this same overload and
        // recurse until the stack overflows.
        return fromJson(text, (Type) type);
    }

    /**
     * A TypeReference carries the full generic type, e.g. List<Foo>, so Gson builds the element
     * type too rather than falling back to untyped maps.
     */
    public static <T> T parseObject(String text, TypeReference<T> type) {
        return fromJson(text, type.getType());
    }

    /**
     * Gson's syntax errors are RuntimeExceptions, so they end in a logged warning and null rather
     * than reaching the caller.
     */
    public static <T> T fromJson(String text, Type type) {
        if (TextUtils.isEmpty(text) || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(text, type);
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "cannot read " + type + " from " + text, e);
            return null;
        }
    }

    /**
     * Same steps as parseObject(String), but only a top-level array is kept; "{}" gives null.
     */
    public static JSONArray parseArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Object value = JSON.parse(text);
            return value instanceof JSONArray ? (JSONArray) value : null;
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "not a JSON array: " + text, e);
            return null;
        }
    }

    public static JSONArray parseJsonArray(String text) {
        return parseArray(text);
    }

    /**
     * Typed lists go through fastjson: "[]" gives an empty list, while empty text gives null.
     */
    public static <T> List<T> parseArray(String text, Class<T> type) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseArray(text, type);
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "cannot read a list of " + type + " from " + text, e);
            return null;
        }
    }
}
