package com.alibaba.alimei.framework.datasource;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.alimei.orm.OrmDatabases;

/**
 * A datasource kept in one SQLite database, named by the subclass.
 */
public abstract class BaseDatasource implements IDatasource {

    public abstract String getDatabaseName();

    public SQLiteDatabase getDefaultDatabase() {
        return OrmDatabases.open(getDatabaseName());
    }
}
