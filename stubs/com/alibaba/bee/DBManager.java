package com.alibaba.bee;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.bee.impl.table.BaseTableEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextHolder2;

/**
 * Stand-in for the database library's manager: the app's SQLite databases by name, in the app's
 * files. A table is made on first use from its entry class's columns (the first is the key).
 */
public final class DBManager {
    private static final DBManager INSTANCE = new DBManager();
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();
    private final Set<String> tables = new HashSet<>();

    private DBManager() {
    }

    public static DBManager getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase open(String dbName, Class<?> entryClass, String table) {
        SQLiteDatabase db = databases.get(dbName);
        if (db == null || !db.isOpen()) {
            db = AppContextHolder2.getInstance().getContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            databases.put(dbName, db);
            tables.removeIf(name -> name.startsWith(dbName + "/"));
        }
        if (entryClass != null && table != null && tables.add(dbName + "/" + table)) {
            String[] columns = BaseTableEntry.getColumnNames(entryClass);
            columns[0] = columns[0] + " PRIMARY KEY";
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + TextUtils.join(",", columns) + ")");
        }
        return db;
    }

    /** Runs {@code task} in one transaction of {@code dbName}: all its writes, or none where it throws. */
    public void execInTransaction(String dbName, Runnable task, Object listener) {
        SQLiteDatabase db = open(dbName, null, null);
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public SQLiteStatement compileStatement(String dbName, Class<?> entryClass, String sql) {
        return new SQLiteStatement(open(dbName, entryClass, tableOf(sql)).compileStatement(sql));
    }

    public Cursor query(String dbName, Class<?> entryClass, String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy, String limit) {
        return open(dbName, entryClass, table).query(table, columns, selection, selectionArgs, null, null,
                TextUtils.isEmpty(orderBy) ? null : orderBy, limit);
    }

    public int delete(String dbName, Class<?> entryClass, String table, String where, String[] whereArgs) {
        return open(dbName, entryClass, table).delete(table, where, whereArgs);
    }

    /** The table an INSERT names (the word after INTO). */
    private static String tableOf(String sql) {
        String[] words = sql.trim().split("\\s+");
        for (int i = 0; i < words.length - 1; i++) {
            if ("INTO".equalsIgnoreCase(words[i])) {
                return words[i + 1];
            }
        }
        return null;
    }
}
