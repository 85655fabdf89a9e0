package com.alibaba.android.calendar.widget;

/** An event as the calendar's day, week and month views draw it. */
public interface ICalendarViewEvent {
}
