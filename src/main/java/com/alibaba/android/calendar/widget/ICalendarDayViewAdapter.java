package com.alibaba.android.calendar.widget;

/** What the header calendars ask of their day adapter: which days have events, and a picked day. */
public interface ICalendarDayViewAdapter {
    boolean hasEvents(long dayStartMillis);

    void onDaySelected(long dayStartMillis);
}
