package com.alibaba.android.sdk.calendar;

/**
 * The calendar's offline task queue. Every change goes straight to the calendar server here, so
 * no task waits in it and resuming it finds nothing to run.
 */
public class CalendarSdkInterface {
    private static final CalendarSdkInterface INSTANCE = new CalendarSdkInterface();

    public static CalendarSdkInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public void resumeOfflineTaskQueue() {
    }
}
