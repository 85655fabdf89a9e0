package com.alibaba.android.calendar.widget.monthview;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.ArrayList;
import java.util.List;

/** The events of the month grid. */
public class MonthViewAdapter {
    private final List<ICalendarViewEvent> events = new ArrayList<>();

    /** The events the grid draws now. */
    public List<ICalendarViewEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
