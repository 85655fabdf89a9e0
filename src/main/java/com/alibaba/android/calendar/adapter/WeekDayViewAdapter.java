/*
 * Week-calendar day adapter that adds nothing to CalendarDayViewAdapter: it passes all four
 * arguments up unchanged, so day events and picks reach the delegate and listener.
 */
package com.alibaba.android.calendar.adapter;

import android.app.Activity;

/** The day adapter of the header's week calendar. */
public class WeekDayViewAdapter extends CalendarDayViewAdapter {
    public WeekDayViewAdapter(Activity activity, boolean weekMode, BaseCalendarDayViewHolder.OnDayEvenDelegate dayEventDelegate,
            OnSelectedDayChangeListener selectedDayChangeListener) {
        super(activity, weekMode, dayEventDelegate, selectedDayChangeListener);
    }
}
