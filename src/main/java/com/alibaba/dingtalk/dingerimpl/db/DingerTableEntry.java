package com.alibaba.dingtalk.dingerimpl.db;

/** The table of the badge's recording files. */
public final class DingerTableEntry {
    private DingerTableEntry() {
    }

    public static String getTableName() {
        return "dinger_entry";
    }
}
