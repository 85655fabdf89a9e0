/*
 * Builds seven equal text columns in the constructor and fills them through bindDays, which the
 * start-day and selection setters run again. The cover is a flag and a colour read in
 * dispatchDraw, and each of its setters calls invalidate so the next draw shows it.
 */
package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import unnamed.CalendarBean;
import unnamed.CalendarSettings;

/**
 * The row of weekday names over the header pagers, from the week's first day; the weekday of the
 * selected day is marked. While the pagers scroll, a cover is drawn over it.
 */
public class CalendarWeekDayBar extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF747677;
    private static final int SELECTED_COLOR = 0xFF1677FF;
    private final TextView[] dayViews = new TextView[7];
    /**
     * getDayOfWeekAt expects a value from 1 to 7, as Calendar.SUNDAY to Calendar.SATURDAY.
     */
    private int firstDayOfWeek = CalendarSettings.getWeekStartDay().calendarDay;
    /**
     * -1 matches no weekday, so no column is marked.
     */
    private int selectedDayOfWeek = -1;
    private boolean foregroundVisible;
    private int foregroundColor;

    public CalendarWeekDayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < dayViews.length; i++) {
            dayViews[i] = new TextView(context);
            dayViews[i].setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the bar's width evenly over the seven columns.
            addView(dayViews[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // A ViewGroup starts with the will-not-draw flag set; clearing it keeps this view's own
        // drawing from being skipped.
        setWillNotDraw(false);
        bindDays();
    }

    public void setOneWeekStartDay(EnumCalendarOneWeekStartDay day) {
        if (day != null) {
            firstDayOfWeek = day.calendarDay;
            bindDays();
        }
    }

    public void setSelectedDayByCalendarBean(CalendarBean calendarBean) {
        // Null clears the mark; otherwise only the day's weekday is kept.
        selectedDayOfWeek = calendarBean == null ? -1 : calendarBean.toCalendar().get(Calendar.DAY_OF_WEEK);
        bindDays();
    }

    public void setForegroundVisible(boolean visible) {
        foregroundVisible = visible;
        invalidate();
    }

    public void setForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    /** The weekday shown in the column {@code index}. */
    private int getDayOfWeekAt(int index) {
        // Shifts to zero-based, wraps by 7, then shifts back: with a Monday start (2), column 0
        // gives 2 and column 6 gives (2-1+6)%7+1 = 1, Sunday.
        return (firstDayOfWeek - 1 + index) % 7 + 1;
    }

    private void bindDays() {
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < dayViews.length; i++) {
            int dayOfWeek = getDayOfWeekAt(i);
            // The short weekday names are indexed by the Calendar weekday constants, so dayOfWeek
            // indexes them directly.
            dayViews[i].setText(names[dayOfWeek]);
            dayViews[i].setTextColor(dayOfWeek == selectedDayOfWeek ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (foregroundVisible) {
            // Filled after the children are drawn, so the colour lies over the names.
            canvas.drawColor(foregroundColor);
        }
    }
}
