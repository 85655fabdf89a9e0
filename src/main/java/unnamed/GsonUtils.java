/*
 * Converts between JSON text and objects through one shared Gson instance. That instance has a
 * factory registered that takes over every Map.Entry type. An entry is written as an object with
 * "key" and "value" members and read back from one. Each part goes through the adapter Gson has
 * for the entry's declared key or value type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Map;

/** JSON text to and from objects, with Gson; a map entry is an object of its key and value. */
public final class GsonUtils {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new EntryAdapterFactory()).create();

    private GsonUtils() {
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    private static final class EntryAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null tells Gson this factory does not handle the type, so Gson asks its
            // other factories instead.
            if (!Map.Entry.class.isAssignableFrom(typeToken.getRawType())) {
                return null;
            }
            Type keyType = Object.class;
            Type valueType = Object.class;
            // A raw Map.Entry has no type arguments, so both parts fall back to Object and Gson
            // reads them as plain JSON types; for example, {"key":"a","value":1} becomes the entry
            // a=1.0.
            if (typeToken.getType() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) typeToken.getType()).getActualTypeArguments();
                keyType = args[0];
                valueType = args[1];
            }
            // The adapters are looked up once, when Gson first asks for this entry type, and each
            // later read or write of that type reuses them.
            final TypeAdapter keyAdapter = gson.getAdapter(TypeToken.get(keyType));
            final TypeAdapter valueAdapter = gson.getAdapter(TypeToken.get(valueType));
            return (TypeAdapter<T>) new TypeAdapter<Map.Entry>() {
                @Override
                public void write(JsonWriter out, Map.Entry entry) throws IOException {
                    // A null entry is written as JSON null rather than as an object.
                    if (entry == null) {
                        out.nullValue();
                        return;
                    }
                    out.beginObject();
                    out.name("key");
                    keyAdapter.write(out, entry.getKey());
                    out.name("value");
                    valueAdapter.write(out, entry.getValue());
                    out.endObject();
                }

                @Override
                public Map.Entry read(JsonReader in) throws IOException {
                    Object key = null;
                    Object value = null;
                    in.beginObject();
                    // Members may come in any order, and unknown members are skipped. A missing
                    // member leaves its part null. With Entry<String,Integer>,
                    // {"value":2,"extra":true,"key":"k"} reads as k=2.
                    while (in.hasNext()) {
                        String name = in.nextName();
                        if ("key".equals(name)) {
                            key = keyAdapter.read(in);
                        } else if ("value".equals(name)) {
                            value = valueAdapter.read(in);
                        } else {
                            in.skipValue();
                        }
                    }
                    in.endObject();
                    // Whatever Entry class was written, reading gives a mutable
                    // AbstractMap.SimpleEntry.
                    return new AbstractMap.SimpleEntry(key, value);
                }
            };
        }
    }
}
