package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date texts of the app's lists. */
public class DateUtils {
    /** The day of a time as yyyyMMdd, the name of that day's log. */
    public static String formatLogDay(long timeMillis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(timeMillis));
    }

    /** The day of a time: month and day in the current year, with the year before it in any other year. */
    public static String getDateWithYearAuto(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
