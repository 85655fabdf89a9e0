package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Day arithmetic and date texts of the schedule views, and the day the schedule home shows. */
public final class CalendarDateUtils {
    private static volatile long currentDate = System.currentTimeMillis();

    private CalendarDateUtils() {
    }

    public static String format(Calendar calendar) {
        return calendar == null ? "null" : formatDate(calendar.getTimeInMillis());
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(millis);
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(millis);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(millis);
    }

    /** The month of {@code millis}, as the side panel's title shows it. */
    public static String formatCurrentDate(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(millis);
    }

    /** Midnight starting the day of {@code millis}. */
    public static long getStartOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** {@code millis} to the whole minute. */
    public static long normalizeTime(long millis) {
        return millis - millis % 60000L;
    }

    public static void setCurrentDate(long millis) {
        currentDate = millis;
    }

    /** The day the schedule home last showed (see {@link #setCurrentDate}). */
    public static long getCurrentDate() {
        return currentDate;
    }
}
