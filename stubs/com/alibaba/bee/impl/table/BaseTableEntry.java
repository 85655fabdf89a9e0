package com.alibaba.bee.impl.table;

import android.database.Cursor;

import com.alibaba.bee.SQLiteStatement;

/**
 * Stand-in for the database library's table row: an entry names its columns in a public static
 * {@code ALL_COLUMNS} array, the first being the row's key; it binds itself to a statement in that
 * order and fills itself from a cursor.
 */
public abstract class BaseTableEntry {
    /** The columns of the entry class {@code entryClass}. */
    public static String[] getColumnNames(Class<?> entryClass) {
        try {
            return ((String[]) entryClass.getField("ALL_COLUMNS").get(null)).clone();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(entryClass.getName() + " names no columns", e);
        }
    }

    /** Binds the row's values to {@code statement}, column by column from index 1. */
    public abstract void bindArgs(SQLiteStatement statement);

    /** Takes the row's values from the cursor's current row. */
    public abstract void fillWithCursor(Cursor cursor);
}
