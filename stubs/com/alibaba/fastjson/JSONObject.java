/*
 * Stand-in for the maker's JSON library's JSONObject: a map of JSON values with typed getters that
 * convert the stored value the way the library does (numbers and strings to numbers, "true"/1 to
 * true, maps and JSON text to JSONObject). toString() is the JSON text.
 */
package com.alibaba.fastjson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys keep the order they were put in, since this stub is a LinkedHashMap; fastjson's no-argument
 * JSONObject wraps a HashMap, so its key order is not kept.
 */
public class JSONObject extends LinkedHashMap<String, Object> {
    public JSONObject() {
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public JSONObject getJSONObject(String key) {
        return toJSONObject(get(key));
    }

    public JSONArray getJSONArray(String key) {
        return JSONArray.toJSONArray(get(key));
    }

    public Boolean getBoolean(String key) {
        return toBoolean(get(key));
    }

    public boolean getBooleanValue(String key) {
        Boolean value = getBoolean(key);
        return value != null && value;
    }

    public Integer getInteger(String key) {
        Number value = toNumber(get(key));
        return value == null ? null : value.intValue();
    }

    public int getIntValue(String key) {
        Integer value = getInteger(key);
        return value == null ? 0 : value;
    }

    public Long getLong(String key) {
        Number value = toNumber(get(key));
        return value == null ? null : value.longValue();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        Object value = get(key);
        return value instanceof String && clazz != String.class
                ? JSON.parseObject((String) value, clazz) : JSON.cast(value, clazz);
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    @SuppressWarnings("unchecked")
    static JSONObject toJSONObject(Object value) {
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof Map) {
            return new JSONObject((Map<String, Object>) value);
        }
        return (JSONObject) (value instanceof String ? JSON.parse((String) value) : JSON.toJSON(value));
    }

    static Boolean toBoolean(Object value) {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        String text = value.toString();
        // Any text other than empty, "null", "true" in any case or "1" gives false here, where
        // fastjson's own conversion throws for text it cannot read as a boolean.
        return text.isEmpty() || "null".equals(text) ? null : "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    static Number toNumber(Object value) {
        if (value == null || value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = value.toString().trim();
        return text.isEmpty() || "null".equals(text) ? null : new java.math.BigDecimal(text);
    }
}
