/*
 * Stand-in for the app framework's CalendarProxy: a calendar set to now.
 */
package com.alibaba.doraemon.performance;

import java.util.Calendar;

public final class CalendarProxy {
    private CalendarProxy() {
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
