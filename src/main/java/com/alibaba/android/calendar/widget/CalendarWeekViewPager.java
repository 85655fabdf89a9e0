package com.alibaba.android.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

import unnamed.CalendarBean;

/** The header's week calendar: the week of the selected day. */
public class CalendarWeekViewPager extends CalendarBaseMonthViewPager {

    public CalendarWeekViewPager(Context context) {
        this(context, null);
    }

    public CalendarWeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getRowCount() {
        return 1;
    }

    @Override
    protected Calendar getFirstShownDay(CalendarBean selected) {
        return weekStartOf(selected.toCalendar());
    }
}
