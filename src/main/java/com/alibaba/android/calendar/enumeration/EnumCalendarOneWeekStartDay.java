package com.alibaba.android.calendar.enumeration;

import java.util.Calendar;

/** The day a week starts on in the calendar's views, with its {@link Calendar} day. */
public enum EnumCalendarOneWeekStartDay {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    SATURDAY(Calendar.SATURDAY);

    public final int calendarDay;

    EnumCalendarOneWeekStartDay(int calendarDay) {
        this.calendarDay = calendarDay;
    }
}
