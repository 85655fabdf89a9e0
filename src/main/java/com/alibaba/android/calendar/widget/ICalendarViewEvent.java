package com.alibaba.android.calendar.widget;

/** An event as the calendar's day, week and month views draw it. */
public interface ICalendarViewEvent {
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
}
