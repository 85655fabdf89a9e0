/*
 * Shows one day at a time in a single CalendarDiurnalView and swaps its contents rather than
 * paging views. Changing selectedDay reloads the day's events from the delegate. A horizontal
 * fling shifts selectedDay by one day and tells the day listener. Vertical scrolls from the
 * gesture detector move the grid through scrollToMinute. After each reload or scroll,
 * notifyShowView tells the show-view listener where the timed events lie against the visible
 * hours, so the caller can offer jumps to events out of view. The all-day listener hears only of
 * changes in the band's height.
 */
package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

import unnamed.CalendarDateUtils;

/**
 * The day view: one day's grid ({@link CalendarDiurnalView}) whose events come from the day
 * events delegate. A horizontal swipe moves to the next or previous day and tells the day
 * listener; a vertical drag scrolls the hours.
 */
public class CalendarDiurnalViewPager extends FrameLayout {

    /** Whether the week header above the day view shows. */
    public interface OnDiurnalViewWeekViewVisibleDelegate {
        boolean isShown();
    }

    /** The events of a day, all-day ones and timed ones. */
    public interface DayEventsDelegate {
        @NonNull
        List<ICalendarViewEvent> getAllDayEvents(long day);

        @NonNull
        List<ICalendarViewEvent> getNotAllDayEvents(long day);
    }

    public interface CalendarDayEventsListener {
        void onDaySelected(long timestamp);
    }

    /**
     * Told where the shown events lie against the visible hours: the events' span
     * ({@code calendarHeight} from {@code top}) against the visible range from {@code upRange}
     * to {@code downRange}.
     */
    public interface OnShowViewChangeListener {
        void onShowView(int calendarHeight, int top, float upRange, float downRange);
    }

    public interface OnAllDayEventsListener {
        void onAllDayChanged(int alldayEventAreaHeight);
    }

    public interface OnHour12Or24ChangeListener {
        void onHourChange(int finalPaddingLeft);
    }

    /**
     * The only child; each day is drawn in this one view.
     */
    private final CalendarDiurnalView dayView;
    private final GestureDetector gestureDetector;
    private DayEventsDelegate dayEventsDelegate;
    private CalendarDayEventsListener dayEventsListener;
    private OnShowViewChangeListener showViewChangeListener;
    private OnAllDayEventsListener allDayEventsListener;
    private OnHour12Or24ChangeListener hourChangeListener;
    private OnDiurnalViewWeekViewVisibleDelegate weekViewVisibleDelegate;
    private long selectedDay = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
    /**
     * Set by the first scroll of a gesture and cleared on up or cancel in onTouchEvent; while it
     * is set, touches are intercepted from the day view.
     */
    private boolean dragging;
    /**
     * True only while a fling's day change runs, so listeners called from moveDays see it set.
     */
    private boolean flinging;
    /**
     * -1 matches no real height, so the first reload that has an all-day listener reports the band
     * height, even when it is 0.
     */
    private int lastAllDayHeight = -1;

    public CalendarDiurnalViewPager(Context context) {
        this(context, null);
    }

    public CalendarDiurnalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayView = new CalendarDiurnalView(context);
        addView(dayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dragging = true;
                // distanceY is positive when the finger moves up, which raises the offset. The
                // offset passes through whole minutes: at hourHeight 112, offset 896 plus 5 px
                // gives minute 482, which scrollToMinute turns back into 899 px.
                dayView.scrollToMinute((int) ((dayView.getScrollOffset() + distanceY) * 60 / dayView.getHourHeight()));
                notifyShowView();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mostly horizontal fling changes the day: a swipe to the left (negative
                // velocity) goes to the next day, a swipe to the right to the previous one.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    flinging = true;
                    moveDays(velocityX < 0 ? 1 : -1);
                    flinging = false;
                    return true;
                }
                // Vertical flings are not consumed and give no momentum scroll.
                return false;
            }
        });
    }

    public CalendarDiurnalView getDayView() {
        return dayView;
    }

    public void setWeekViewVisibleDelegate(OnDiurnalViewWeekViewVisibleDelegate delegate) {
        weekViewVisibleDelegate = delegate;
    }

    public void setDayEventsDelegate(DayEventsDelegate delegate) {
        dayEventsDelegate = delegate;
        // Reloads at once, so the new source's events show.
        refreshCurrentPage();
    }

    public void setCalendarDayEventsListener(CalendarDayEventsListener listener) {
        dayEventsListener = listener;
    }

    public void setViewPagerOnShowViewChangeListener(OnShowViewChangeListener listener) {
        showViewChangeListener = listener;
    }

    public void setOnAllDayEventsListener(OnAllDayEventsListener listener) {
        allDayEventsListener = listener;
    }

    public void setViewPagerOnHour12Or24ChangeListener(OnHour12Or24ChangeListener listener) {
        hourChangeListener = listener;
        if (listener != null) {
            // Reports the hour column's width right away; here that width is a fixed 48dp.
            listener.onHourChange(dayView.getTimeColumnWidth());
        }
    }

    public void setRequestCreateListener(CalendarDiurnalView.OnRequestCreateListener listener) {
        dayView.setRequestCreateListener(listener);
    }

    /** The day shown, as the start of the day. */
    public long getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDate(Calendar date) {
        // Normalized to the start of its day, so the time of day in date is dropped.
        selectedDay = CalendarDateUtils.getStartOfDay(date.getTimeInMillis());
        refreshCurrentPage();
    }

    public void scrollToDate(Calendar date) {
        setSelectedDate(date);
        Calendar now = Calendar.getInstance();
        // Scrolls by the present clock, not by date: one hour before the current hour. At 09:40
        // the grid shows 08:00 on top; before 01:00 it stays at midnight.
        dayView.scrollToMinute(Math.max(0, now.get(Calendar.HOUR_OF_DAY) - 1) * 60);
        notifyShowView();
    }

    public void scrollToDateTime(Calendar dateTime) {
        setSelectedDate(dateTime);
        dayView.scrollToMinute(dateTime.get(Calendar.HOUR_OF_DAY) * 60 + dateTime.get(Calendar.MINUTE));
        notifyShowView();
    }

    /** Loads the shown day's events again from the delegate. */
    public void refreshCurrentPage() {
        if (dayEventsDelegate == null) {
            // Without a delegate the day is still set, but it is shown empty.
            dayView.setDay(selectedDay, null, null);
            return;
        }
        dayView.setDay(selectedDay, dayEventsDelegate.getAllDayEvents(selectedDay), dayEventsDelegate.getNotAllDayEvents(selectedDay));
        int allDayHeight = dayView.getAllDayAreaHeight();
        // lastAllDayHeight moves only while a listener is set, so a listener added later still
        // hears the current height on its next reload.
        if (allDayHeight != lastAllDayHeight && allDayEventsListener != null) {
            lastAllDayHeight = allDayHeight;
            allDayEventsListener.onAllDayChanged(allDayHeight);
        }
        notifyShowView();
    }

    public void reload() {
        refreshCurrentPage();
    }

    /** Scrolls to the last of the day's events above the visible hours. */
    public void scrollToUpEvents() {
        int visibleTop = dayView.getScrollOffset();
        // -1 means none found, since minutes are never below 0.
        int target = -1;
        for (ICalendarViewEvent e : dayView.getTimedEvents()) {
            int minute = minuteOfDay(e.getShowStartTimeMillis());
            // An event counts as above when its start lies above the hidden top, and the latest
            // such start wins. Example: with starts at 07:00 and 08:00 and an offset of 1008 px
            // (09:00 at 112 px per hour), the grid scrolls to 08:00.
            if (minute * dayView.getHourHeight() / 60 < visibleTop) {
                target = Math.max(target, minute);
            }
        }
        if (target >= 0) {
            dayView.scrollToMinute(target);
            notifyShowView();
        }
    }

    /** Scrolls to the first of the day's events below the visible hours. */
    public void scrollToDownEvents() {
        // Bottom of the visible grid in grid pixels: the offset plus the view height minus the
        // all-day band.
        int visibleBottom = dayView.getScrollOffset() + dayView.getHeight() - dayView.getAllDayAreaHeight();
        int target = Integer.MAX_VALUE;
        for (ICalendarViewEvent e : dayView.getTimedEvents()) {
            int minute = minuteOfDay(e.getShowStartTimeMillis());
            // The earliest start below the bottom wins; an event starting exactly on the bottom
            // edge is not counted.
            if (minute * dayView.getHourHeight() / 60 > visibleBottom) {
                target = Math.min(target, minute);
            }
        }
        if (target != Integer.MAX_VALUE) {
            dayView.scrollToMinute(target);
            notifyShowView();
        }
    }

    public boolean handleBackPressed() {
        // Returns false, so the caller handles every back press.
        return false;
    }

    public boolean isScrolling() {
        return dragging || flinging;
    }

    public boolean isFlinging() {
        return flinging;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isAnimating() {
        return false;
    }

    public void destroy() {
        // Drops the delegate and two listeners; afterwards a refresh shows an empty day.
        dayEventsDelegate = null;
        dayEventsListener = null;
        showViewChangeListener = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Once a scroll has started the pager takes the gesture, so the day view's tap-to-create
        // does not fire on lift; before that, touches reach the day view.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // Ends the drag so the next gesture starts without interception.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return handled || super.onTouchEvent(event);
    }

    private void moveDays(int days) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(selectedDay);
        // Adds a calendar day, not 24 hours, so the result stays on a day start even across days
        // of other lengths.
        day.add(Calendar.DAY_OF_MONTH, days);
        setSelectedDate(day);
        if (dayEventsListener != null) {
            // Told after the reload, with the new day's start.
            dayEventsListener.onDaySelected(selectedDay);
        }
    }

    private int minuteOfDay(long millis) {
        // Clamps to 0..1439: an event that began the day before maps to 0, one that ends past
        // midnight maps to 1439.
        return (int) Math.max(0, Math.min(24 * 60 - 1, (millis - selectedDay) / 60000L));
    }

    /** Tells where the day's timed events lie against the hours now visible. */
    private void notifyShowView() {
        List<ICalendarViewEvent> events = dayView.getTimedEvents();
        if (showViewChangeListener == null) {
            return;
        }
        if (events.isEmpty()) {
            // No timed events gives all zeros.
            showViewChangeListener.onShowView(0, 0, 0, 0);
            return;
        }
        int first = Integer.MAX_VALUE;
        int last = 0;
        for (ICalendarViewEvent e : events) {
            first = Math.min(first, minuteOfDay(e.getShowStartTimeMillis()));
            last = Math.max(last, minuteOfDay(e.getShowEndTimeMillis()));
        }
        int hourHeight = dayView.getHourHeight();
        // Top of the event span relative to the visible top. Events from 09:00 to 11:00 at 112 px
        // per hour with offset 896 give top 1008 - 896 = 112 and height 224.
        int top = first * hourHeight / 60 - dayView.getScrollOffset();
        int height = Math.max(0, (last - first) * hourHeight / 60);
        // upRange is 0 and downRange the visible grid height, in the same view-relative pixels as
        // top.
        showViewChangeListener.onShowView(height, top, 0, dayView.getHeight() - dayView.getAllDayAreaHeight());
    }
}
