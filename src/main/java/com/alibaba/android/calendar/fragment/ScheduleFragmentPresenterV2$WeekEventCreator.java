package com.alibaba.android.calendar.fragment;

import androidx.annotation.NonNull;

import com.alibaba.android.calendar.widget.weekview.WeekViewAdapter;

import java.util.Calendar;

import unnamed.CalendarBlockEvent;
import unnamed.CalendarDateUtils;

/**
 * Makes the week view's block for a new event: an hour from the start of the hour tapped. Placing
 * it clears the selection of the schedule home's presenter.
 */
public class ScheduleFragmentPresenterV2$WeekEventCreator implements WeekViewAdapter.EventCreator {
    private static final long HOUR = 60L * 60 * 1000;
    private final ScheduleFragmentPresenterV2 presenter;

    public ScheduleFragmentPresenterV2$WeekEventCreator(ScheduleFragmentPresenterV2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public CalendarBlockEvent createBlockEvent(@NonNull Calendar time, String createType) {
        presenter.clearEventSelection();
        Calendar start = (Calendar) time.clone();
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long startMillis = start.getTimeInMillis();
        return new CalendarBlockEvent(CalendarDateUtils.getStartOfDay(startMillis), null, startMillis, startMillis + HOUR, createType);
    }
}
