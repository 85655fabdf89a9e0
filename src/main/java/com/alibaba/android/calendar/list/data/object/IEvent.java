package com.alibaba.android.calendar.list.data.object;

import com.alibaba.android.calendar.base.interfaces.data.object.SimpleCalendarEvent;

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

    String getCalendarId();

    String getFolderId();

    /** When the event starts. */
    long getStartTime();

    /** The event in short, for a reminder; null for a row that is no event. */
    SimpleCalendarEvent toSimpleCalendarEvent();
}
