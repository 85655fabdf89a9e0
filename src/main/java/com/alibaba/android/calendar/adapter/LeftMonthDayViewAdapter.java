package com.alibaba.android.calendar.adapter;

import android.app.Activity;

/** The day adapter of the large-screen side panel's month calendar. */
public class LeftMonthDayViewAdapter extends CalendarDayViewAdapter {
    public LeftMonthDayViewAdapter(Activity activity, boolean weekMode, BaseCalendarDayViewHolder.OnDayEvenDelegate dayEventDelegate,
            OnSelectedDayChangeListener selectedDayChangeListener) {
        super(activity, weekMode, dayEventDelegate, selectedDayChangeListener);
    }
}
