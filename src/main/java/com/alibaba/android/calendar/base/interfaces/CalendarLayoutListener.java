package com.alibaba.android.calendar.base.interfaces;

import android.view.View;

import unnamed.CalendarBean;

/** Told when the schedule home's calendar header folds to a week or opens to a month, and of its day taps. */
public interface CalendarLayoutListener {
    void onFold(boolean isFold);

    void onOpen(boolean isOpen);

    void onDayClick(View view, CalendarBean calendar);

    void onDaySelected(CalendarBean calendarBean);
}
