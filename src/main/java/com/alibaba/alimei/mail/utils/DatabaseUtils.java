package com.alibaba.alimei.mail.utils;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import unnamed.AppContextHolder2;

/** Sizes of the mail part's local databases (for the load statistics). */
public class DatabaseUtils {

    /** The rows of a table of an app database; 0 when the database or the table is not there. */
    public static long getTableRowCount(String databaseName, String table) {
        File file = AppContextHolder2.getInstance().getContext().getDatabasePath(databaseName);
        if (!file.exists()) {
            return 0;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return android.database.DatabaseUtils.queryNumEntries(db, table);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
