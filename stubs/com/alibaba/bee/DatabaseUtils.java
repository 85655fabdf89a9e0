package com.alibaba.bee;

import android.text.TextUtils;

import com.alibaba.bee.impl.table.BaseTableEntry;

import java.util.Arrays;

/** Stand-in for the database library's SQL helpers. */
public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    /** The insert-or-replace of one row of {@code entryClass} into {@code table}, one parameter per column. */
    public static String getReplaceStatement(Class<?> entryClass, String table) {
        String[] columns = BaseTableEntry.getColumnNames(entryClass);
        String[] marks = new String[columns.length];
        Arrays.fill(marks, "?");
        return "INSERT OR REPLACE INTO " + table + " (" + TextUtils.join(",", columns) + ") VALUES (" + TextUtils.join(",", marks) + ")";
    }
}
