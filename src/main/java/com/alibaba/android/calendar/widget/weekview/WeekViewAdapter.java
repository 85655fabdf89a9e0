package com.alibaba.android.calendar.widget.weekview;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendarui.widget.weekview.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The events of the week and three-day views, and what their touches do: a tap on an event tells
 * the touch delegate of that event, a tap on an empty time tells it the time.
 */
public class WeekViewAdapter extends WeekView.Adapter<ICalendarViewEvent> {

    /** Where the week view's touches go. */
    public interface OnWeekViewTouchEventDelegate {
        void onEventLongClick(@NonNull ICalendarViewEvent event);

        void onEventClick(@NonNull ICalendarViewEvent event);

        void onEmptyViewLongClick(@NonNull Calendar date);

        void onEmptyViewClick(@NonNull Calendar calendar);

        void onBlockTimeClick(@Nullable ICalendarViewEvent calendarBlockEvent, @NonNull Calendar startDate, @NonNull Calendar endDate);

        void onBlockTimeRemoved(@Nullable ICalendarViewEvent blockEvent, @NonNull Calendar startDate, @NonNull Calendar endDate);

        void onAggregatedEventClick(@NonNull List<? extends ICalendarViewEvent> eventList, RectF eventRect, View view);
    }

    private final List<ICalendarViewEvent> events = new ArrayList<>();
    private WeekView weekView;
    private OnWeekViewTouchEventDelegate touchEventDelegate;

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

    public void setOnWeekViewTouchEventDelegate(OnWeekViewTouchEventDelegate delegate) {
        touchEventDelegate = delegate;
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
        return touchEventDelegate == null;
    }

    /** A tap at {@code time}: on the timed event there, or on empty time. */
    @Override
    public void onTimeClick(Calendar time) {
        if (touchEventDelegate == null) {
            return;
        }
        long millis = time.getTimeInMillis();
        for (ICalendarViewEvent event : events) {
            if (event.getShowStartTimeMillis() <= millis && millis < event.getShowEndTimeMillis()) {
                touchEventDelegate.onEventClick(event);
                return;
            }
        }
        touchEventDelegate.onEmptyViewClick(time);
    }

    @Override
    public boolean isMoveForbidden(float x, float y) {
        return true;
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
