package com.alibaba.android.calendar.widget;

import unnamed.CalendarBean;

/** A page of the header's week calendar. */
public final class CalendarWeekView {
    private CalendarWeekView() {
    }

    /** Told the day the user picked on the week calendar. */
    public interface OnItemSelectListener {
        void onItemSelect(CalendarBean calendarBean);
    }
}
