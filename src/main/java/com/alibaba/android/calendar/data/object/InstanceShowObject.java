package com.alibaba.android.calendar.data.object;

/** One occurrence of an event (a repeating event has one per repeat): when it starts and ends. */
public interface InstanceShowObject {
    long getInstanceStartTimeMillis();

    long getInstanceEndTimeMillis();
}
