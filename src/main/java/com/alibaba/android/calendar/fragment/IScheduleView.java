package com.alibaba.android.calendar.fragment;

import unnamed.CalendarBean;

/** One of the schedule home's mode views (list, day, three days/week, month, side panel). */
public interface IScheduleView {
    void init();

    void changeToSelectedDay(CalendarBean calendarBean);

    void hide();

    void show();

    void onDestroy();

    /** True where the view took the back press itself. */
    boolean onBackPressed();
}
