package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Map;

/**
 * JSON through Gson. A map entry is written as {"key": ..., "value": ...} and read back as a plain
 * entry, so lists of entries keep their order.
 */
public final class GsonUtils {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Map.Entry.class, (JsonSerializer<Map.Entry<?, ?>>) (entry, type, context) -> {
                JsonObject json = new JsonObject();
                json.add("key", context.serialize(entry.getKey()));
                json.add("value", context.serialize(entry.getValue()));
                return json;
            })
            .registerTypeHierarchyAdapter(Map.Entry.class, (JsonDeserializer<Map.Entry<?, ?>>) (json, type, context) -> {
                Type keyType = Object.class;
                Type valueType = Object.class;
                if (type instanceof ParameterizedType) {
                    keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
                }
                JsonObject object = json.getAsJsonObject();
                return new AbstractMap.SimpleEntry<>(context.deserialize(object.get("key"), keyType),
                        context.deserialize(object.get("value"), valueType));
            })
            .create();

    private GsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
