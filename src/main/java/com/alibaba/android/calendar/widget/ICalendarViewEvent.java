package com.alibaba.android.calendar.widget;

import android.app.Activity;

/** An event as the calendar's day, week and month views draw it. */
public interface ICalendarViewEvent {
    /** Opens the page of an event. */
    interface DayEventDelegate {
        void navToDetail(Activity activity);
    }

    String getTitle();

    /** When the event starts on the views. */
    long getShowStartTimeMillis();

    /** When the event ends on the views. */
    long getShowEndTimeMillis();

    /** The event's theme colour. */
    int getColor();

    /** The colour of the side bar beside the event's card. */
    int getIndicatorColor();

    /** The card's body colour (when not pressed). */
    int getCardStyleBodyColor();

    /** The colour of all text on the card. */
    int getCardStyleTitleColor();

    String getFolderId();

    String getCalendarId();

    /** Whether a drag may move the start and the end together. */
    boolean canModifyStartAndEndTimeConcurrently();

    boolean isAllDay();

    /** Whether the event runs past the end of its first day. */
    boolean isCrossDay();

    /** Opens the event's page; null where it has none. */
    DayEventDelegate getDayEventDelegate();

    /** The meeting room booked for the event, or none. */
    String getMeetingRoom();

    /** Whether it is a calendar event (with attendees). */
    boolean isCalendar();

    boolean isMeeting();

    /** Whether only its organizer is on it. */
    boolean isSelfToSelf();
}
