package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic on times (milliseconds) and calendars, in the device's time zone.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    private static Calendar calendarOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static long startOfDay(long time) {
        Calendar calendar = calendarOf(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** "yyyy-MM-dd HH:mm" of the time. */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** Whole days from the start's day to the end's day. */
    public static long getDayDifference(long startTime, long endTime) {
        return Math.round((startOfDay(endTime) - startOfDay(startTime)) / 86400000d);
    }

    /** Negative, zero or positive as the first calendar's day is before, on or after the second's. */
    public static int compareDays(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return cal1 == cal2 ? 0 : (cal1 == null ? -1 : 1);
        }
        return Long.compare(startOfDay(cal1.getTimeInMillis()), startOfDay(cal2.getTimeInMillis()));
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null && compareDays(cal1, cal2) == 0;
    }

    public static boolean isSameMonth(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    /** Now is within [startTime, endTime]. */
    public static boolean isBetweenTimes(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        return now >= startTime && now <= endTime;
    }

    /** Today falls within the schedule: by its days for an all-day one, else by its times. */
    public static boolean isAllDayBetween(long scheduleStart, long scheduleEnd, boolean isAllDay) {
        if (!isAllDay) {
            return isBetweenTimes(scheduleStart, scheduleEnd);
        }
        long today = startOfDay(System.currentTimeMillis());
        return today >= startOfDay(scheduleStart) && today <= startOfDay(scheduleEnd);
    }

    /** The schedule overlaps today. */
    public static boolean isOverlapping(long scheduleStart, long scheduleEnd) {
        long dayStart = startOfDay(System.currentTimeMillis());
        long dayEnd = dayStart + 86400000L;
        return scheduleStart < dayEnd && scheduleEnd >= dayStart;
    }
}
