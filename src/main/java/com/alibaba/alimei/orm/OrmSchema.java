/*
 * Reads a Table-annotated row class into a cached schema: its Column fields, collected from the
 * class up through its superclasses and sorted by columnOrder. The schema serves the rest of the
 * ORM code. createStatements builds the table and index SQL, toValues turns a row into
 * ContentValues for insert, setAutoincrementKey writes the new row id back after insert, and
 * fromCursor builds a row from a query result. fields and columns are parallel lists, so index i
 * of both describes the same column.
 */
package com.alibaba.alimei.orm;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.alimei.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table of a row class read off its annotations: the table's name, its columns in order, and
 * the statements that create the table and its indexes.
 */
public final class OrmSchema {

    /**
     * One schema per class, built on first use by of(); ConcurrentHashMap.computeIfAbsent stops
     * concurrent callers from building two.
     */
    private static final Map<Class<?>, OrmSchema> SCHEMAS = new ConcurrentHashMap<>();

    public final String tableName;
    final List<Field> fields = new ArrayList<>();
    final List<Table.Column> columns = new ArrayList<>();

    private OrmSchema(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(cls.getName() + " has no @Table");
        }
        tableName = table.name();
        List<Field> found = new ArrayList<>();
        // Subclass fields are collected first, then each superclass's; the stable sort below keeps
        // that order among equal columnOrder values, and every column left at the default has 0.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getAnnotation(Table.Column.class) != null) {
                    // Needed so that get and set work on private fields.
                    f.setAccessible(true);
                    found.add(f);
                }
            }
        }
        found.sort(Comparator.comparingInt(f -> f.getAnnotation(Table.Column.class).columnOrder()));
        for (Field f : found) {
            fields.add(f);
            columns.add(f.getAnnotation(Table.Column.class));
        }
    }

    public static OrmSchema of(Class<?> cls) {
        return SCHEMAS.computeIfAbsent(cls, OrmSchema::new);
    }

    /** CREATE TABLE and CREATE INDEX statements, all IF NOT EXISTS. */
    List<String> createStatements() {
        List<String> sql = new ArrayList<>();
        // For fields id (long, primary key, autoincrement) and subject (String, indexGroups
        // {"idx_s"}) on table t, this yields CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY
        // AUTOINCREMENT, subject TEXT) and CREATE INDEX IF NOT EXISTS idx_s ON t (subject).
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        Map<String, List<String>> indexes = new LinkedHashMap<>();
        for (int i = 0; i < fields.size(); i++) {
            Table.Column column = columns.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(column.name()).append(' ').append(sqlType(fields.get(i).getType()));
            if (column.isPrimaryKey()) {
                sb.append(" PRIMARY KEY");
                if (column.isAutoincrement()) {
                    sb.append(" AUTOINCREMENT");
                }
            }
            for (String group : column.indexGroups()) {
                // Columns that share a group name end up in one composite index, in column order;
                // LinkedHashMap keeps the groups in the order they first appear.
                indexes.computeIfAbsent(group, k -> new ArrayList<>()).add(column.name());
            }
        }
        sql.add(sb.append(')').toString());
        for (Map.Entry<String, List<String>> index : indexes.entrySet()) {
            sql.add("CREATE INDEX IF NOT EXISTS " + index.getKey() + " ON " + tableName + " (" + String.join(", ", index.getValue()) + ")");
        }
        return sql;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return "REAL";
        }
        // Any other type, including boolean and long, is stored as INTEGER.
        return "INTEGER";
    }

    /** The row's column values; an autoincrement key left at 0 is left out so that the database picks it. */
    public ContentValues toValues(Object row) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            Table.Column column = columns.get(i);
            Object value = get(fields.get(i), row);
            // Only Number values are checked. A null boxed key is put as NULL, which SQLite also
            // replaces with a new rowid for an INTEGER PRIMARY KEY.
            if (column.isAutoincrement() && value instanceof Number && ((Number) value).longValue() == 0) {
                continue;
            }
            OrmValues.put(values, column.name(), value);
        }
        return values;
    }

    /**
     * Called after a successful insert; writes rowId into each autoincrement column, narrowing it
     * to int for int fields (see set).
     */
    void setAutoincrementKey(Object row, long rowId) {
        for (int i = 0; i < fields.size(); i++) {
            if (columns.get(i).isAutoincrement()) {
                set(fields.get(i), row, rowId);
            }
        }
    }

    /** A new row of the class filled from the cursor's current row. */
    public Object fromCursor(Class<?> cls, Cursor cursor) {
        try {
            // Needs a no-argument constructor of any visibility; if there isn't one, the failure
            // comes out as IllegalStateException.
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object row = constructor.newInstance();
            for (int i = 0; i < fields.size(); i++) {
                // A column that is missing from the cursor or holds NULL leaves the field at its
                // constructor default.
                int index = cursor.getColumnIndex(columns.get(i).name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field f = fields.get(i);
                Class<?> t = f.getType();
                Object value;
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    // Booleans are read back from the 0/1 integers that OrmValues writes.
                    value = cursor.getInt(index) != 0;
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else {
                    // Field types not listed here are skipped on read, though toValues still
                    // writes them as strings.
                    continue;
                }
                f.set(row, value);
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a row of " + cls.getName(), e);
        }
    }

    private static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object row, long value) {
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) {
                // int fields need an Integer, because Field.set won't narrow a Long.
                f.set(row, (int) value);
            } else {
                f.set(row, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
