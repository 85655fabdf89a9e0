package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times (milliseconds) for display.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** "yyyy-MM-dd HH:mm" of the time. */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** The date and time in the user's format. */
    public static String format(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** The time; relative to now ("5 minutes ago") when asked. */
    public static String formatTime(long time, boolean relative) {
        if (relative) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return format(time);
    }
}
