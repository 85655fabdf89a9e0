package com.alibaba.android.calendar.widget.weekview;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.calendarui.widget.weekview.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AggregatePopupManager;
import unnamed.CalendarBlockEvent;
import unnamed.ContextUtils;
import unnamed.EventSelection;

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

        void onBlockDragging();

        void onUpdateEventTimeWithHotZone();
    }

    /** Makes the block for a new event placed at a time. */
    public interface EventCreator {
        CalendarBlockEvent createBlockEvent(@NonNull Calendar time, String createType);
    }

    private final List<ICalendarViewEvent> events = new ArrayList<>();
    private final List<CalendarBlockEvent> blockEvents = new ArrayList<>();
    private WeekView weekView;
    private OnWeekViewTouchEventDelegate touchEventDelegate;
    private EventCreator eventCreator;

    public void setEventCreator(EventCreator creator) {
        eventCreator = creator;
    }

    /** Places the block of a new event at {@code time} and selects it. */
    public void createBlockEvent(@NonNull Calendar time, String createType) {
        if (eventCreator == null) {
            return;
        }
        CalendarBlockEvent block = eventCreator.createBlockEvent(time, createType);
        if (block != null) {
            blockEvents.clear();
            addBlockEvent(block);
            selectEvent(block);
        }
    }

    public void addBlockEvent(CalendarBlockEvent block) {
        blockEvents.add(block);
        refresh();
    }

    /** The shown event whose id is {@code eventId}, or null. */
    public ICalendarViewEvent findEventById(String eventId) {
        for (ICalendarViewEvent event : events) {
            if (event instanceof IEvent && eventId != null && eventId.equals(((IEvent) event).getUniqueId())) {
                return event;
            }
        }
        return null;
    }

    public void selectEvent(@NonNull ICalendarViewEvent event) {
        EventSelection.INSTANCE.select(event);
        refresh();
    }

    /** The start of the first day shown. */
    public long getStartTimeMillis() {
        return weekView == null ? 0 : weekView.getFirstVisibleDay().getTimeInMillis();
    }

    /** The end of the last day shown. */
    public long getEndTimeMillis() {
        return weekView == null ? 0 : getStartTimeMillis() + weekView.getNumberOfVisibleDays() * WeekView.DAY - 1;
    }

    /** Shows the events of an aggregated cell in a pop-up by the cell. */
    public void showAggregatedEvents(List<? extends ICalendarViewEvent> eventList, RectF eventRect, View view) {
        if (view == null) {
            return;
        }
        AggregatePopupManager.getInstance().show(ContextUtils.getActivity(view.getContext()), (int) eventRect.left, view, eventRect,
                new ArrayList<ICalendarViewEvent>(eventList), null);
    }

    /** Shows {@code newEvents} in place of the events shown. */
    public void submitEvents(List<ICalendarViewEvent> newEvents) {
        events.clear();
        if (newEvents != null) {
            events.addAll(newEvents);
        }
        refresh();
    }

    /** The events the view draws now, the placed blocks last. */
    public List<ICalendarViewEvent> getEvents() {
        List<ICalendarViewEvent> shown = new ArrayList<>(events);
        shown.addAll(blockEvents);
        return shown;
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
        for (CalendarBlockEvent block : new ArrayList<>(blockEvents)) {
            if (block.getStartTime() <= millis && millis < block.getEndTime()) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(block.getStartTime());
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(block.getEndTime());
                blockEvents.remove(block);
                touchEventDelegate.onBlockTimeClick(block, start, end);
                refresh();
                return;
            }
        }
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
