package com.alibaba.android.calendar.data.listener;

/** Told when the calendar's todos have been loaded. */
public interface OnEventTodoLoadListener {
    void loadComplete();
}
