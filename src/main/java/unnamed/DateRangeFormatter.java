package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * The time span of an event ("10:00 - 11:00", with the date where it spans days).
 */
public final class DateRangeFormatter {

    private DateRangeFormatter() {
    }

    public static String formatRange(Context context, long start, long end) {
        return DateUtils.formatDateRange(context, start, end, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
    }
}
