package com.alibaba.android.calendar.list.data.object;

/**
 * One row of the schedule list: its kind and the key that tells it apart from the other rows.
 */
public interface IEvent {
    EventType getType();

    String getUniqueId();

    /** Whether the row is the first of its day in the list. */
    boolean isFirstItem();

    /** Whether the row is the last of its day in the list. */
    boolean isLastItem();

    /** The start of the day the row is listed under. */
    long getEventDayStartTime();

    long getShowStartTimeMillis();

    boolean isAllDay();

    boolean isTask();
}
