package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;

import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarSettings;

/**
 * The header calendar over the schedule: a page of {@link #getRowCount()} weeks around the
 * selected day, the selected day marked and days with events dotted (as the day adapter tells).
 * A tap selects a day; moving to another page tells the preload listener.
 */
public abstract class CalendarBaseMonthViewPager extends View {

    public enum REFRESH_MODE {
        CURRENT_PAGE
    }

    /** Told the first day of a page the pager moves to. */
    public interface OnPageChangePreLoadListener {
        void onPageChangePreLoad(CalendarBean calendarBean);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarBean selectedDay = CalendarBean.from(Calendar.getInstance());
    private int firstDayOfWeek = -1;
    private ICalendarDayViewAdapter dayViewAdapter;
    private OnPageChangePreLoadListener preLoadListener;
    private boolean userPaging;

    public CalendarBaseMonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF3296FA);
        dotPaint.setColor(0xFFFF8A00);
    }

    /** How many weeks a page shows. */
    protected abstract int getRowCount();

    /** The first day of the page that holds {@code day}. */
    protected abstract Calendar getFirstShownDay(CalendarBean day);

    /** Tells the item select listener of a subclass about a day the user picked. */
    protected abstract void notifyItemSelected(CalendarBean day);

    public void setICalendarDayViewAdapter(ICalendarDayViewAdapter adapter) {
        dayViewAdapter = adapter;
        invalidate();
    }

    public void setOnPageChangePreLoadListener(OnPageChangePreLoadListener listener) {
        preLoadListener = listener;
    }

    /**
     * Marks {@code day} as selected and shows its page; a new page is told to the preload listener,
     * a new day to the item select listener.
     */
    public void setSelectedCalendarBean(CalendarBean day, boolean smooth) {
        if (day == null) {
            return;
        }
        long oldPage = getFirstShownDay(selectedDay).getTimeInMillis();
        boolean newDay = day.getDayStartMillis() != selectedDay.getDayStartMillis();
        selectedDay = day;
        Calendar page = getFirstShownDay(day);
        if (page.getTimeInMillis() != oldPage && preLoadListener != null) {
            preLoadListener.onPageChangePreLoad(CalendarBean.from(page));
        }
        invalidate();
        if (newDay) {
            notifyItemSelected(day);
        }
    }

    public void selectDay(CalendarBean day, boolean smooth) {
        setSelectedCalendarBean(day, smooth);
    }

    public void setSelectedDay(CalendarBean day, boolean smooth) {
        setSelectedCalendarBean(day, smooth);
    }

    public CalendarBean getSelectedCalendarBean() {
        return selectedDay;
    }

    /** Starts the weeks on {@code startDay} and shows {@code day}'s page. */
    public void resetWeekStartDay(CalendarBean day, EnumCalendarOneWeekStartDay startDay) {
        if (startDay != null) {
            firstDayOfWeek = startDay.calendarDay;
        }
        setSelectedCalendarBean(day, false);
        invalidate();
    }

    public void refresh(REFRESH_MODE mode) {
        invalidate();
    }

    /** Whether the page change now told comes from the user's touch. */
    public boolean isUserPaging() {
        return userPaging;
    }

    /** The week start on or before {@code day}. */
    protected Calendar weekStartOf(Calendar day) {
        Calendar start = (Calendar) day.clone();
        int first = firstDayOfWeek > 0 ? firstDayOfWeek : CalendarSettings.getCalendar().getFirstDayOfWeek();
        start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - first + 7) % 7));
        return start;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(getRowCount() - 1, (int) (event.getY() * getRowCount() / getHeight()));
            Calendar day = getFirstShownDay(selectedDay);
            day.add(Calendar.DAY_OF_MONTH, row * 7 + column);
            CalendarBean bean = CalendarBean.from(day);
            boolean sameDay = bean.getDayStartMillis() == selectedDay.getDayStartMillis();
            userPaging = true;
            setSelectedCalendarBean(bean, true);
            userPaging = false;
            if (dayViewAdapter != null) {
                dayViewAdapter.onDaySelected(bean.getDayStartMillis());
            }
            if (sameDay) {
                notifyItemSelected(bean);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = getRowCount();
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows;
        Calendar day = getFirstShownDay(selectedDay);
        long selectedMillis = selectedDay.getDayStartMillis();
        for (int cell = 0; cell < rows * 7; cell++) {
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            if (day.getTimeInMillis() == selectedMillis) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, selectedPaint);
            }
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy + textPaint.getTextSize() / 3, textPaint);
            if (dayViewAdapter != null && dayViewAdapter.hasEvents(day.getTimeInMillis())) {
                canvas.drawCircle(cx, cy + cellHeight * 0.35f, 3, dotPaint);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
