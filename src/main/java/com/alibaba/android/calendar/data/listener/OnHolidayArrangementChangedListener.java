package com.alibaba.android.calendar.data.listener;

/** Told when the holiday arrangements (days off and make-up work days) have been loaded. */
public interface OnHolidayArrangementChangedListener {
    void onDataChanged();
}
