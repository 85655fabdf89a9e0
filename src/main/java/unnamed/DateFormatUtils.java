package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of mails as the lists and pages show them.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** "HH:mm" for today, the month and day for this year, the full date otherwise. */
    public static String formatDate(long timeStamp, Context context) {
        if (DateUtils.isToday(timeStamp)) {
            return format("HH:mm", timeStamp);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        }
        return DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
    }

    /** The full date and time, "yyyy-MM-dd HH:mm". */
    public static String formatTime(long timeStamp) {
        return format("yyyy-MM-dd HH:mm", timeStamp);
    }

    /** The name of the day of the week. */
    public static String getWeekday(Context context, long timeStamp) {
        return DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /** The year and month. */
    public static String getYearAndMonth(Context context, long timeStamp) {
        return DateUtils.formatDateTime(context, timeStamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    private static String format(String pattern, long timeStamp) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
    }
}
