package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns an object into a map of strings (each field under its JSON name, nested values as JSON
 * text) and back, so it can be kept in a message's local extras.
 */
public final class MapConverter {
    private static final Gson GSON = new Gson();

    private MapConverter() {
    }

    public static Map<String, String> toMap(Object object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        JsonElement tree = GSON.toJsonTree(object);
        if (!tree.isJsonObject()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    /** The object of the given class the map describes; null when the map does not fit it. */
    public static <T> T toObject(Map<String, String> map, Class<T> type) {
        if (map == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            String trimmed = value.trim();
            if (!isTextField(type, entry.getKey()) && (trimmed.startsWith("{") || trimmed.startsWith("["))) {
                try {
                    json.add(entry.getKey(), JsonParser.parseString(trimmed));
                    continue;
                } catch (RuntimeException ignored) {
                    // not JSON: kept as text
                }
            }
            json.addProperty(entry.getKey(), value);
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isTextField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SerializedName serialized = field.getAnnotation(SerializedName.class);
                String jsonName = serialized != null ? serialized.value() : field.getName();
                if (jsonName.equals(name)) {
                    return field.getType() == String.class;
                }
            }
        }
        return false;
    }
}
