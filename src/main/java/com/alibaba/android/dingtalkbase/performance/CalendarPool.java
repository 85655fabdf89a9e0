package com.alibaba.android.dingtalkbase.performance;

import java.util.Calendar;

/** Hands out calendars set to now, for date arithmetic. */
public final class CalendarPool {
    private CalendarPool() {
    }

    public static Calendar obtain() {
        return Calendar.getInstance();
    }
}
