package com.alibaba.android.dingtalkbase.db;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.SQLiteStatement;

/** The base of the app's tables kept in its main database: the database manager and the database's name. */
public abstract class AbsDataSource {
    protected final DBManager mDBManager = DBManager.getInstance();

    /** The app's main database. */
    public String getDingTalkDatabaseNameV2() {
        return "main_v2.db";
    }

    /** Closes {@code statement}, where there is one. */
    public void closeSQLiteStatement(SQLiteStatement statement) {
        if (statement != null) {
            statement.close();
        }
    }

    /** The table source's name, for logs: its class name unless it names itself. */
    public String getDataSourceName() {
        return getClass().getSimpleName();
    }

    public abstract String getDatabaseName();
}
