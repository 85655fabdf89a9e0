package unnamed;

/** A calendar event as a list row shows it, on one of its days. */
public interface CalendarEventObject {
    /** When the event starts. */
    long getStartTimeMillis();

    /** The start of the day of the list this row stands on. */
    long getEventDayStartTime();

    boolean isAllDay();

    /** A task of the team task board. */
    boolean isTbTask();

    /** A task, of the calendar or of the task board. */
    boolean isTaskOrTbTask();
}
