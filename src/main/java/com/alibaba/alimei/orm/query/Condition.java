package com.alibaba.alimei.orm.query;

import java.util.ArrayList;
import java.util.List;

/**
 * The WHERE part of a query: columns that must all equal their values, bound as parameters.
 */
public abstract class Condition {

    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    /** Adds "column = value" (or "column IS NULL" for null) to the conditions, joined with AND. */
    public void columnAnd(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        if (value == null) {
            where.append(column).append(" IS NULL");
        } else {
            where.append(column).append(" = ?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
    }

    String whereClause() {
        return where.length() == 0 ? null : where.toString();
    }

    String[] whereArgs() {
        return args.toArray(new String[0]);
    }
}
