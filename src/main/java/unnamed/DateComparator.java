package unnamed;

import java.util.Calendar;

/** Day comparisons of the schedule home. */
public final class DateComparator {
    private DateComparator() {
    }

    /** Whether {@code calendar} falls on the day of {@code bean}; false when either is null. */
    public static boolean isSameDay(Calendar calendar, CalendarBean bean) {
        if (calendar == null || bean == null) {
            return false;
        }
        return calendar.get(Calendar.YEAR) == bean.year && calendar.get(Calendar.MONTH) == bean.month
                && calendar.get(Calendar.DAY_OF_MONTH) == bean.day;
    }
}
