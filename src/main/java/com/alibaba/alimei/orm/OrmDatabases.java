package com.alibaba.alimei.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;

/**
 * The app's SQLite databases by file name, opened once; each table is created the first time a
 * database is opened for it. A row class remembers the database it was last queried in.
 */
public final class OrmDatabases {

    private static final String DEFAULT_DATABASE = "alimei.db";
    private static final Map<String, SQLiteDatabase> OPEN = new ConcurrentHashMap<>();
    private static final Map<Class<?>, String> DATABASE_OF = new ConcurrentHashMap<>();
    private static final Set<String> CREATED = ConcurrentHashMap.newKeySet();
    private static Context openedWith;

    private OrmDatabases() {
    }

    public static synchronized SQLiteDatabase open(String name) {
        Context context = AppContextHolder2.getInstance().getContext();
        if (context != openedWith) {
            // another application (a new process): the databases opened before are not its own
            OPEN.clear();
            CREATED.clear();
            openedWith = context;
        }
        SQLiteDatabase db = OPEN.get(name);
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            OPEN.put(name, db);
            CREATED.removeIf(key -> key.startsWith(name + '/'));
        }
        return db;
    }

    public static SQLiteDatabase open(String name, OrmSchema schema) {
        SQLiteDatabase db = open(name);
        if (!CREATED.contains(name + '/' + schema.tableName)) {
            for (String sql : schema.createStatements()) {
                db.execSQL(sql);
            }
            CREATED.add(name + '/' + schema.tableName);
        }
        return db;
    }

    public static void remember(Class<?> cls, String databaseName) {
        DATABASE_OF.put(cls, databaseName);
    }

    static String databaseOf(Class<?> cls) {
        String name = DATABASE_OF.get(cls);
        return name == null ? DEFAULT_DATABASE : name;
    }

}
