package com.alibaba.alimei.orm.query;

import android.content.ContentValues;

import com.alibaba.alimei.orm.OrmDatabases;
import com.alibaba.alimei.orm.OrmSchema;
import com.alibaba.alimei.orm.OrmValues;

/**
 * Sets columns of the rows of a table whose columns equal the given values.
 */
public class Update extends Condition {

    private final Class<?> rowClass;
    private final String databaseName;
    private final String tableName;
    private final ContentValues values = new ContentValues();

    public Update(Class<?> rowClass, String databaseName, String tableName) {
        this.rowClass = rowClass;
        this.databaseName = databaseName;
        this.tableName = tableName;
        OrmDatabases.remember(rowClass, databaseName);
    }

    public void addUpdateColumn(String column, Object value) {
        OrmValues.put(values, column, value);
    }

    /** Runs the update and returns the number of rows changed. */
    public int execute() {
        return OrmDatabases.open(databaseName, OrmSchema.of(rowClass)).update(tableName, values, whereClause(), whereArgs());
    }
}
