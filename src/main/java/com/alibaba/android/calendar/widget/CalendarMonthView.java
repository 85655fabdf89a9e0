package com.alibaba.android.calendar.widget;

import unnamed.CalendarBean;

/** A page of the header's month calendar. */
public final class CalendarMonthView {
    private CalendarMonthView() {
    }

    /** Told the day the user picked on the month calendar. */
    public interface OnItemSelectListener {
        void onItemSelect(CalendarBean calendarBean);
    }
}
