package com.alibaba.android.calendar.data.listener;

/** Told when the calendar's events change (a load finished, an event was created). */
public interface OnCalendarDataChangedListener {
    void onDataChanged();
}
