package com.alibaba.android.calendar.adapter;

import android.app.Activity;

/** The day adapter of the header's month calendar. */
public class CalendarDayViewAdapter extends BaseCalendarDayViewAdapter {
    public CalendarDayViewAdapter(Activity activity, boolean weekMode, BaseCalendarDayViewHolder.OnDayEvenDelegate dayEventDelegate,
            OnSelectedDayChangeListener selectedDayChangeListener) {
        super(activity, weekMode, dayEventDelegate, selectedDayChangeListener);
    }

    /** Whether the header is drawn on the dark skin. */
    public boolean darkSkin;

    public void renderSkin(boolean isDarkMode) {
        darkSkin = isDarkMode;
    }
}
