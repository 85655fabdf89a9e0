/*
 * Stand-in for the maker's JSON library's JSONArray: a list of JSON values with typed getters.
 * toString() is the JSON text.
 */
package com.alibaba.fastjson;

import java.util.ArrayList;
import java.util.Collection;

public class JSONArray extends ArrayList<Object> {
    public JSONArray() {
    }

    public JSONArray(Collection<?> items) {
        super(items);
    }

    public JSONObject getJSONObject(int index) {
        return JSONObject.toJSONObject(get(index));
    }

    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : value.toString();
    }

    /** The items as objects of the class (read through their JSON text). */
    public <T> java.util.List<T> toJavaList(Class<T> clazz) {
        return JSON.parseArray(toJSONString(), clazz);
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    static JSONArray toJSONArray(Object value) {
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value);
        }
        return (JSONArray) (value instanceof String ? JSON.parse((String) value) : JSON.toJSON(value));
    }
}
