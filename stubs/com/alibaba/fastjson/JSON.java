/*
 * Stand-in for the maker's JSON library (fastjson): parsing and writing hand on to Gson. Parsed
 * trees are JSONObject (a map) and JSONArray (a list) holding String, Integer/Long, BigDecimal,
 * Boolean and null values. @JSONField gives a field's JSON name and can keep it from being written.
 */
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public abstract class JSON {
    static final Gson GSON = builder().create();
    private static final Gson PRETTY = builder().setPrettyPrinting().create();

    private static GsonBuilder builder() {
        return new GsonBuilder()
                .serializeNulls()
                .setFieldNamingStrategy(field -> {
                    JSONField annotation = field.getAnnotation(JSONField.class);
                    return annotation != null && !annotation.name().isEmpty()
                            ? annotation.name() : FieldNamingPolicy.IDENTITY.translateName(field);
                })
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        JSONField annotation = field.getAnnotation(JSONField.class);
                        return annotation != null && !annotation.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                });
    }

    /** Parses any JSON text: a JSONObject, a JSONArray, or a plain value; null for null text. */
    public static Object parse(String text) {
        return text == null ? null : fromTree(JsonParser.parseString(text));
    }

    public static JSONObject parseObject(String text) {
        Object value = parse(text);
        return value == null ? null : (JSONObject) value;
    }

    /** The object of the text as clazz; asked for a map (or any object), the parsed tree, whose whole numbers stay Integer/Long. */
    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text != null && clazz.isAssignableFrom(JSONObject.class)) {
            return clazz.cast(parse(text));
        }
        return text == null ? null : GSON.fromJson(text, clazz);
    }

    public static JSONArray parseArray(String text) {
        Object value = parse(text);
        return value == null ? null : (JSONArray) value;
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        return GSON.fromJson(text, com.google.gson.reflect.TypeToken.getParameterized(List.class, clazz).getType());
    }

    /** The object as a JSON tree (JSONObject, JSONArray or a plain value). */
    public static Object toJSON(Object object) {
        return fromTree(GSON.toJsonTree(object));
    }

    public static String toJSONString(Object object, SerializerFeature... features) {
        for (SerializerFeature feature : features) {
            if (feature == SerializerFeature.PrettyFormat) {
                return PRETTY.toJson(object);
            }
        }
        return GSON.toJson(object);
    }

    static Object fromTree(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.put(entry.getKey(), fromTree(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JSONArray array = new JSONArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(fromTree(item));
            }
            return array;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        String text = primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0
                && number.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0
                && number.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) >= 0) {
            long value = number.longValue();
            return value == (int) value ? (Object) (int) value : (Object) value;
        }
        return number;
    }

    /** A tree value as the given class, through Gson. */
    static <T> T cast(Object value, Class<T> clazz) {
        if (value == null || clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        return GSON.fromJson(GSON.toJsonTree(value), clazz);
    }
}
