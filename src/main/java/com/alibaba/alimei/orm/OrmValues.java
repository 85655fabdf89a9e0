/*
 * Maps a boxed Java value onto the matching ContentValues.put overload; used by OrmSchema.toValues
 * and Update.addUpdateColumn.
 */
package com.alibaba.alimei.orm;

import android.content.ContentValues;

/**
 * Puts a Java value into ContentValues under its column.
 */
public final class OrmValues {

    private OrmValues() {
    }

    public static void put(ContentValues values, String column, Object value) {
        // null becomes SQL NULL rather than being skipped.
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Boolean) {
            // Booleans become 1/0 to match INTEGER columns and the way Condition binds them.
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else {
            // Any other type is stored as its toString text.
            values.put(column, String.valueOf(value));
        }
    }
}
