package com.alibaba.android.calendar.widget.weekview;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendarui.widget.weekview.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The events of the week and three-day views, and what their touches do. */
public class WeekViewAdapter extends WeekView.Adapter<ICalendarViewEvent> {
    private final List<ICalendarViewEvent> events = new ArrayList<>();
    private WeekView weekView;

    /** Shows {@code newEvents} in place of the events shown. */
    public void submitEvents(List<ICalendarViewEvent> newEvents) {
        events.clear();
        if (newEvents != null) {
            events.addAll(newEvents);
        }
        refresh();
    }

    /** The events the view draws now. */
    public List<ICalendarViewEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public void bindView(WeekView view) {
        weekView = view;
    }

    @Override
    public void refresh() {
        if (weekView != null) {
            weekView.invalidate();
        }
    }

    @Override
    public boolean isClickForbidden(float x, float y) {
        return false;
    }

    @Override
    public void onTimeClick(Calendar time) {
    }

    @Override
    public boolean isMoveForbidden(float x, float y) {
        return false;
    }

    @Override
    public void onTimeMove(Calendar time) {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }
}
