package com.alibaba.dingtalk.dingtalkframework.api.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The raw config of one container: its slot values by slot key (texts, numbers, booleans, plugin
 * keys and lists of plugin keys).
 */
public class RawConfig {
    private final String mKey;
    private final Map<String, Object> mValues;

    public RawConfig(String key, Map<String, Object> values) {
        mKey = key;
        mValues = values == null ? Collections.emptyMap() : new LinkedHashMap<>(values);
    }

    /** The key of the container this config belongs to. */
    public String getKey() {
        return mKey;
    }

    /** The value of a slot, or null when the config gives none. */
    public Object get(String slotKey) {
        return mValues.get(slotKey);
    }

    /**
     * The slot's value as an Integer; when the config gives none (or no number), the fallback if
     * it is an Integer, else null.
     */
    public Integer getInt(String slotKey, Object fallback) {
        Object value = mValues.get(slotKey);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                // not a number: the fallback answers
            }
        }
        return fallback instanceof Integer ? (Integer) fallback : null;
    }

    /**
     * The slot's value as a Boolean; when the config gives none, the fallback if it is a Boolean,
     * else null.
     */
    public Boolean getBoolean(String slotKey, Object fallback) {
        Object value = mValues.get(slotKey);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.valueOf(((String) value).trim());
        }
        return fallback instanceof Boolean ? (Boolean) fallback : null;
    }
}
