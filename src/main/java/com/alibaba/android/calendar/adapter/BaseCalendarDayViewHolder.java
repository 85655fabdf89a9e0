package com.alibaba.android.calendar.adapter;

import androidx.annotation.NonNull;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.List;

/** A day cell of the header calendars; it asks its delegate for the day's events. */
public class BaseCalendarDayViewHolder {

    /** The events of a day, as the header calendars need them. */
    public interface OnDayEvenDelegate {
        @NonNull
        List<ICalendarViewEvent> getDayEventsForDiurnalView(long millis);

        boolean hasEvents(long millis);
    }
}
