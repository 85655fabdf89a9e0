/*
 * Formats millisecond timestamps in the default time zone and locale, building a new
 * SimpleDateFormat on each call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of times given in milliseconds.
 */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        // E.g. 0 formats as "00:00" where the default zone is UTC.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
