package com.alibaba.alimei.orm.query;

import com.alibaba.alimei.orm.OrmDatabases;
import com.alibaba.alimei.orm.OrmSchema;

/**
 * Removes the rows of a table whose columns equal the given values.
 */
public class Delete extends Condition {

    private final Class<?> rowClass;
    private final String databaseName;
    private final String tableName;

    public Delete(Class<?> rowClass, String databaseName, String tableName) {
        this.rowClass = rowClass;
        this.databaseName = databaseName;
        this.tableName = tableName;
        OrmDatabases.remember(rowClass, databaseName);
    }

    /** Runs the delete and returns the number of rows removed. */
    public int execute() {
        return OrmDatabases.open(databaseName, OrmSchema.of(rowClass)).delete(tableName, whereClause(), whereArgs());
    }
}
