package unnamed;

import android.text.format.DateUtils;

/** The dates and time ranges of the calendar's reminders, in the device's format. */
public final class CalendarTimeFormatter {
    private CalendarTimeFormatter() {
    }

    public static String formatDate(long millis) {
        return DateUtils.formatDateTime(AppContextHolder2.getInstance().getContext(), millis, DateUtils.FORMAT_SHOW_DATE);
    }

    public static String formatTimeRange(long startMillis, long endMillis) {
        return DateUtils.formatDateRange(AppContextHolder2.getInstance().getContext(), startMillis, endMillis, DateUtils.FORMAT_SHOW_TIME);
    }
}
