package com.alibaba.android.search.widget.filterviewholder;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

/**
 * How the filter bars pass their choices to the result pages: each chosen filter is the
 * argument {@code "filter_" + key} with the value the results' field {@code key} must have.
 */
public final class SearchFilterArgs {
    public static final String PREFIX = "filter_";

    private SearchFilterArgs() {
    }

    public static void put(Bundle args, String key, String value) {
        if (args == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            args.remove(PREFIX + key);
        } else {
            args.putString(PREFIX + key, value);
        }
    }

    /** Whether a result's fields meet every filter in the arguments (compared ignoring case). */
    public static boolean accepts(Bundle args, Map<String, String> entry) {
        if (args == null || entry == null) {
            return true;
        }
        for (String name : args.keySet()) {
            if (!name.startsWith(PREFIX)) {
                continue;
            }
            Object wanted = args.get(name);
            if (!(wanted instanceof String)) {
                continue;
            }
            String field = entry.get(name.substring(PREFIX.length()));
            if (field == null || !field.equalsIgnoreCase((String) wanted)) {
                return false;
            }
        }
        return true;
    }
}
