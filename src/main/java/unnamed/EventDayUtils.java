package unnamed;

/** Day tests of list rows. */
public final class EventDayUtils {
    private EventDayUtils() {
    }

    /** Whether {@code event} starts on the day starting at {@code dayStartMillis}. */
    public static boolean isEventStartDay(CalendarEventObject event, long dayStartMillis) {
        return event != null && CalendarDateUtils.getStartOfDay(event.getStartTimeMillis()) == CalendarDateUtils.getStartOfDay(dayStartMillis);
    }
}
