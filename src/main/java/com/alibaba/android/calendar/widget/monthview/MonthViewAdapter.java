package com.alibaba.android.calendar.widget.monthview;

import androidx.annotation.NonNull;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendarui.widget.base.CalendarUICallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The month grid's events, and where the grid's moves and touches go: the data delegate is told
 * the range and month the grid moves to, the touch delegate the events and days touched.
 */
public class MonthViewAdapter {

    public interface OnMonthViewDataDelegate {
        void loadMore(long fromTimeMillis, long toTimeMillis);

        void onDateChanged(long timeMillis);
    }

    public interface OnMonthViewTouchEventDelegate {
        void onMergeEventViewClick(@NonNull ICalendarViewEvent event, @NonNull CalendarUICallback<Void> callback);

        void onCreateEventClick(@NonNull Calendar calendar);

        void onEventClick(@NonNull ICalendarViewEvent event);
    }

    private final List<ICalendarViewEvent> events = new ArrayList<>();
    private OnMonthViewDataDelegate dataDelegate;
    private OnMonthViewTouchEventDelegate touchEventDelegate;

    public void setEventList(List<ICalendarViewEvent> eventList) {
        events.clear();
        if (eventList != null) {
            events.addAll(eventList);
        }
    }

    /** The events the grid draws now. */
    public List<ICalendarViewEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public void setOnMonthViewDataDelegate(OnMonthViewDataDelegate delegate) {
        dataDelegate = delegate;
    }

    public OnMonthViewDataDelegate getDataDelegate() {
        return dataDelegate;
    }

    public void setOnMonthViewTouchEventDelegate(OnMonthViewTouchEventDelegate delegate) {
        touchEventDelegate = delegate;
    }

    public OnMonthViewTouchEventDelegate getTouchEventDelegate() {
        return touchEventDelegate;
    }
}
