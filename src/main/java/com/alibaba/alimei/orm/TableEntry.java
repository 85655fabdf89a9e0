package com.alibaba.alimei.orm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * A row of a table described by the Table annotation on its class. save() inserts it into the
 * database its class was last queried in.
 */
public abstract class TableEntry {

    /** Inserts the row; an autoincrement primary key gets the new row id. Returns that id, or -1. */
    public long save() {
        OrmSchema schema = OrmSchema.of(getClass());
        SQLiteDatabase db = OrmDatabases.open(OrmDatabases.databaseOf(getClass()), schema);
        ContentValues values = schema.toValues(this);
        long rowId = db.insert(schema.tableName, null, values);
        if (rowId != -1) {
            schema.setAutoincrementKey(this, rowId);
        }
        return rowId;
    }
}
