package com.alibaba.android.calendar.list.data.object;

/**
 * One row of the schedule list: its kind and the key that tells it apart from the other rows.
 */
public interface IEvent {
    EventType getType();

    String getUniqueId();
}
