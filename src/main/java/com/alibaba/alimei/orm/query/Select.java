/*
 * Builds equality queries on one table through the Condition base and runs them on the database
 * opened for the row class, which first creates the table if it doesn't exist. Creating a Select
 * records that database for the row class, so later TableEntry.save calls insert there.
 */
package com.alibaba.alimei.orm.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.alimei.orm.OrmDatabases;
import com.alibaba.alimei.orm.OrmSchema;

/**
 * Reads rows of a table whose columns equal the given values.
 */
public class Select extends Condition {

    private final Class<?> rowClass;
    private final String databaseName;
    private final String tableName;

    private Select(Class<?> rowClass, String databaseName, String tableName) {
        this.rowClass = rowClass;
        this.databaseName = databaseName;
        this.tableName = tableName;
        OrmDatabases.remember(rowClass, databaseName);
    }

    public static Select newTableSelect(Class<?> rowClass, String databaseName, String tableName) {
        return new Select(rowClass, databaseName, tableName);
    }

    private SQLiteDatabase database() {
        return OrmDatabases.open(databaseName, OrmSchema.of(rowClass));
    }

    /** The first matching row, or null. */
    public Object executeSingle() {
        // The limit "1" fetches at most one row; try-with-resources closes the cursor even if
        // fromCursor throws.
        try (Cursor cursor = database().query(tableName, null, whereClause(), whereArgs(), null, null, null, "1")) {
            return cursor.moveToFirst() ? OrmSchema.of(rowClass).fromCursor(rowClass, cursor) : null;
        }
    }

    /** Whether any row matches. */
    public boolean isExist() {
        try (Cursor cursor = database().query(tableName, null, whereClause(), whereArgs(), null, null, null, "1")) {
            // moveToFirst returns false on an empty result.
            return cursor.moveToFirst();
        }
    }
}
