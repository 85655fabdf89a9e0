package com.alibaba.android.calendar.adapter;

import android.app.Activity;

import com.alibaba.android.calendar.widget.ICalendarDayViewAdapter;

/**
 * The day adapter of a header calendar: a day has events where the day delegate says so, and a
 * day the user picks is told to the selected-day listener.
 */
public class BaseCalendarDayViewAdapter implements ICalendarDayViewAdapter {

    /** Told the start of the day picked. */
    public interface OnSelectedDayChangeListener {
        void onChanged(long millis);
    }

    public final Activity activity;
    public final boolean weekMode;
    public final BaseCalendarDayViewHolder.OnDayEvenDelegate dayEventDelegate;
    public final OnSelectedDayChangeListener selectedDayChangeListener;

    public BaseCalendarDayViewAdapter(Activity activity, boolean weekMode, BaseCalendarDayViewHolder.OnDayEvenDelegate dayEventDelegate,
                                      OnSelectedDayChangeListener selectedDayChangeListener) {
        this.activity = activity;
        this.weekMode = weekMode;
        this.dayEventDelegate = dayEventDelegate;
        this.selectedDayChangeListener = selectedDayChangeListener;
    }

    @Override
    public boolean hasEvents(long dayStartMillis) {
        return dayEventDelegate != null && dayEventDelegate.hasEvents(dayStartMillis);
    }

    @Override
    public void onDaySelected(long dayStartMillis) {
        if (selectedDayChangeListener != null) {
            selectedDayChangeListener.onChanged(dayStartMillis);
        }
    }
}
