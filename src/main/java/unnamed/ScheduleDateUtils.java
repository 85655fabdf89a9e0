/*
 * Thin wrappers over CalendarDateUtils: the two format calls pass the millis straight through, and
 * the day checks compare each time's start-of-day value.
 */
package unnamed;

/** Date text and day comparisons of the schedule home's log lines and lookups. */
public final class ScheduleDateUtils {
    private ScheduleDateUtils() {
    }

    public static String formatMillis(long millis) {
        return CalendarDateUtils.formatDate(millis);
    }

    public static String formatDateTime(long millis) {
        return CalendarDateUtils.formatDateTime(millis);
    }

    /**
     * Two times share a day when CalendarDateUtils maps both to the same start-of-day long; the
     * two values are compared with ==.
     */
    public static boolean isSameDayMillis(long first, long second) {
        return CalendarDateUtils.getStartOfDay(first) == CalendarDateUtils.getStartOfDay(second);
    }

    public static boolean isSameDayBean(long firstDayStart, long secondDayStart) {
        return isSameDayMillis(firstDayStart, secondDayStart);
    }
}
