/*
 * Fits the month layout to the shared base pager: six rows, a grid that begins from the first of
 * the selected day's month, and picks passed to one listener.
 */
package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

import unnamed.CalendarBean;

/** The header's month calendar: the six weeks of the selected day's month. */
public class CalendarMonthViewPager extends CalendarBaseMonthViewPager {
    private CalendarMonthView.OnItemSelectListener itemSelectListener;

    public CalendarMonthViewPager(Context context) {
        this(context, null);
    }

    public CalendarMonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectListener(CalendarMonthView.OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    protected int getRowCount() {
        // Six rows, one per week of the grid.
        return 6;
    }

    @Override
    protected Calendar getFirstShownDay(CalendarBean day) {
        // Rebuilds the day from its year and month with day 1, so the day of month is dropped,
        // then hands that to weekStartOf.
        return weekStartOf(new CalendarBean(day.year, day.month, 1).toCalendar());
    }

    @Override
    protected void notifyItemSelected(CalendarBean day) {
        // With no listener set, the pick goes nowhere.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(day);
        }
    }
}
