/*
 * Draws one day as a vertical time grid. All-day events fill a band of 24dp rows at the top. Below
 * it, 24 hour rows of HOUR_HEIGHT_DP each are clipped and shifted by scrollOffset, so they scroll
 * under the band. Event lists are copied in and out, so only setDay changes what is drawn. Touch,
 * scroll and draw code share getHourHeight and getAllDayAreaHeight for their conversions. A tap on
 * an hour that no timed event overlaps reports that whole hour to the create listener.
 */
package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CalendarDateUtils;

/**
 * One day's time grid: the day's all-day events in a band on top, its timed events as blocks by
 * their hours below, scrolled vertically. A tap on an empty hour asks to create an event there.
 */
public class CalendarDiurnalView extends View {
    /**
     * Height of one hour in dp; at density 2 an hour is 112 px and the whole day 2688 px.
     */
    public static final int HOUR_HEIGHT_DP = 56;

    /** Asked to create an event from {@code startTime} to {@code endTime}. */
    public interface OnRequestCreateListener {
        void onRequestCreate(long startTime, long endTime);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Start of the shown day in millis; hour slots and block positions are measured from it.
     */
    private long dayStartMillis = CalendarDateUtils.getStartOfDay(System.currentTimeMillis());
    private List<ICalendarViewEvent> allDayEvents = new ArrayList<>();
    private List<ICalendarViewEvent> timedEvents = new ArrayList<>();
    private OnRequestCreateListener requestCreateListener;
    /**
     * Pixels of the hour grid hidden above the all-day band, kept between 0 and the grid's
     * overflow by scrollToMinute.
     */
    private int scrollOffset;

    public CalendarDiurnalView(Context context) {
        this(context, null);
    }

    public CalendarDiurnalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
    }

    public void setRequestCreateListener(OnRequestCreateListener listener) {
        requestCreateListener = listener;
    }

    /** Shows the day starting at {@code dayStartMillis} with its events. */
    public void setDay(long dayStartMillis, List<ICalendarViewEvent> allDay, List<ICalendarViewEvent> timed) {
        this.dayStartMillis = dayStartMillis;
        // Copies the lists, so the caller's later edits do not show until the next setDay; null
        // becomes an empty list.
        allDayEvents = allDay == null ? new ArrayList<ICalendarViewEvent>() : new ArrayList<>(allDay);
        timedEvents = timed == null ? new ArrayList<ICalendarViewEvent>() : new ArrayList<>(timed);
        invalidate();
    }

    public long getDayStartMillis() {
        return dayStartMillis;
    }

    public List<ICalendarViewEvent> getTimedEvents() {
        return new ArrayList<>(timedEvents);
    }

    public int getAllDayAreaHeight() {
        // Each all-day event takes 24dp, a 22dp bar plus a 2dp gap as onDraw draws them; with none
        // there is no band.
        return allDayEvents.isEmpty() ? 0 : (int) (allDayEvents.size() * 24 * density);
    }

    /** The width of the hour column left of the grid. */
    public int getTimeColumnWidth() {
        return (int) (48 * density);
    }

    public int getHourHeight() {
        return (int) (HOUR_HEIGHT_DP * density);
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /** Scrolls the grid so that {@code minuteOfDay} is at its top. */
    public void scrollToMinute(int minuteOfDay) {
        // The largest offset that still fills the view: with hourHeight 112, a 48 px band and a
        // 1000 px view it is 2688 + 48 - 1000 = 1736.
        int max = Math.max(0, 24 * getHourHeight() + getAllDayAreaHeight() - getHeight());
        // Minute 480 (08:00) maps to 480 * 112 / 60 = 896 px, which is then clamped into 0..max.
        scrollOffset = Math.max(0, Math.min(max, minuteOfDay * getHourHeight() / 60));
        invalidate();
    }

    /** The minute of the day at height {@code y} of the view. */
    public int minuteAt(float y) {
        // Inverse of the scroll mapping. With a 48 px band, offset 896 and y 500 it gives (500 -
        // 48 + 896) * 60 / 112 = 722, about 12:02; a y on the band gives a negative value.
        return (int) ((y - getAllDayAreaHeight() + scrollOffset) * 60 / getHourHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift below the all-day band counts; a tap on the band creates nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > getAllDayAreaHeight()) {
            // Clamped to 0..23, so a tap past the end of the grid still maps to a real hour.
            int hour = Math.max(0, Math.min(23, minuteAt(event.getY()) / 60));
            if (findTimedEventAt(hour) == null && requestCreateListener != null) {
                // The request covers one whole hour, starting on the hour.
                long start = dayStartMillis + hour * 3600000L;
                requestCreateListener.onRequestCreate(start, start + 3600000L);
            }
        }
        return true;
    }

    private ICalendarViewEvent findTimedEventAt(int hour) {
        long slotStart = dayStartMillis + hour * 3600000L;
        for (ICalendarViewEvent e : timedEvents) {
            // Half-open overlap test: an event that ends exactly at the slot start, or starts
            // exactly at its end, leaves the slot free.
            if (e.getShowStartTimeMillis() < slotStart + 3600000L && e.getShowEndTimeMillis() > slotStart) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getAllDayAreaHeight();
        float row = 0;
        for (ICalendarViewEvent e : allDayEvents) {
            blockPaint.setColor(e.getColor());
            canvas.drawRect(getTimeColumnWidth(), row, getWidth(), row + 22 * density, blockPaint);
            canvas.drawText(String.valueOf(e.getTitle()), getTimeColumnWidth() + 4 * density, row + 16 * density, textPaint);
            row += 24 * density;
        }
        canvas.save();
        // Clipping comes before the translate, so scrolled hour rows never draw over the all-day
        // band.
        canvas.clipRect(0, top, getWidth(), getHeight());
        canvas.translate(0, top - scrollOffset);
        int hourHeight = getHourHeight();
        for (int hour = 0; hour < 24; hour++) {
            canvas.drawLine(getTimeColumnWidth(), hour * hourHeight, getWidth(), hour * hourHeight, linePaint);
            canvas.drawText(String.format("%02d:00", hour), 4 * density, hour * hourHeight + textPaint.getTextSize(), textPaint);
        }
        for (ICalendarViewEvent e : timedEvents) {
            // Start and end are clamped to minutes 0 and 1440, so an event spilling past either
            // end of the day is cut at the grid's edge.
            float startY = Math.max(0, (e.getShowStartTimeMillis() - dayStartMillis) / 60000f) * hourHeight / 60;
            float endY = Math.min(24 * 60, (e.getShowEndTimeMillis() - dayStartMillis) / 60000f) * hourHeight / 60;
            blockPaint.setColor(e.getColor());
            // Blocks are at least 16dp tall, so a very short event stays visible.
            canvas.drawRect(new RectF(getTimeColumnWidth(), startY, getWidth(), Math.max(endY, startY + 16 * density)), blockPaint);
            // String.valueOf draws a null title as the text null instead of throwing.
            canvas.drawText(String.valueOf(e.getTitle()), getTimeColumnWidth() + 4 * density, startY + textPaint.getTextSize(), textPaint);
        }
        canvas.restore();
    }
}
