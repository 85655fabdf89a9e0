/*
 * Fits the one-week layout to the shared base pager: a single row starting from the selected day's
 * own week, with picks passed to one listener.
 */
package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

import unnamed.CalendarBean;

/** The header's week calendar: the week of the selected day. */
public class CalendarWeekViewPager extends CalendarBaseMonthViewPager {
    private CalendarWeekView.OnItemSelectListener itemSelectListener;

    public CalendarWeekViewPager(Context context) {
        this(context, null);
    }

    public CalendarWeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectListener(CalendarWeekView.OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setSelectedWeekDay(CalendarBean day, boolean smooth) {
        // Only forwards to the base class's setSelectedCalendarBean, keeping the smooth flag.
        setSelectedCalendarBean(day, smooth);
    }

    @Override
    protected int getRowCount() {
        return 1;
    }

    @Override
    protected Calendar getFirstShownDay(CalendarBean day) {
        // Unlike the month pager, this passes the selected day itself to weekStartOf, not the
        // first of its month.
        return weekStartOf(day.toCalendar());
    }

    @Override
    protected void notifyItemSelected(CalendarBean day) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(day);
        }
    }
}
