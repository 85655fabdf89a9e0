package com.alibaba.android.calendar.list.data.object;

/** The kinds of rows in the schedule list; the ordinal is the list's view type. */
public enum EventType {
    UNKNOWN,
    /** An event of the user's calendar. */
    CALENDAR
}
