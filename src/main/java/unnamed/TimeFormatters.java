package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The times of the minutes list: when a record was created and how long it runs. */
public class TimeFormatters {
    public static final TimeFormatters formatter = new TimeFormatters();

    /** The full creation time, "yyyy-MM-dd HH:mm". */
    public String formatCreateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** The creation time as short as it can be: the time alone today, the day this year, else the full date. */
    public String formatOptCreateTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", millis);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("HH:mm", millis);
    }

    /** A duration given in milliseconds. */
    public String formatOptDuration(long millis) {
        return DurationFormatter.formatMillis(millis);
    }

    /** A duration given in seconds. */
    public String formatDuration(long seconds) {
        return DurationFormatter.formatSeconds(seconds);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
