package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

import unnamed.CalendarBean;

/** The header's month calendar: the six weeks of the selected day's month. */
public class CalendarMonthViewPager extends CalendarBaseMonthViewPager {

    public CalendarMonthViewPager(Context context) {
        this(context, null);
    }

    public CalendarMonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getRowCount() {
        return 6;
    }

    @Override
    protected Calendar getFirstShownDay(CalendarBean selected) {
        return weekStartOf(new CalendarBean(selected.year, selected.month, 1).toCalendar());
    }
}
