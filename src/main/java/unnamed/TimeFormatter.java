package unnamed;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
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

    /** A span of time (milliseconds) in the user's language, in its largest whole unit ("7 days", "12 hours"). */
    public static String format(Context context, long duration) {
        long seconds = duration / 1000;
        Measure measure;
        if (seconds % 86400 == 0) {
            measure = new Measure(seconds / 86400, MeasureUnit.DAY);
        } else if (seconds % 3600 == 0) {
            measure = new Measure(seconds / 3600, MeasureUnit.HOUR);
        } else if (seconds % 60 == 0) {
            measure = new Measure(seconds / 60, MeasureUnit.MINUTE);
        } else {
            measure = new Measure(seconds, MeasureUnit.SECOND);
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE).format(measure);
    }

    /** The time; relative to now ("5 minutes ago") when asked. */
    public static String formatTime(long time, boolean relative) {
        if (relative) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        }
        return format(time);
    }
}
