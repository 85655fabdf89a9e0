package com.alibaba.android.teleconf.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.R;
import unnamed.ResourceUtils;

/**
 * Texts of dates and times of the call history (times in milliseconds).
 */
public final class DateStringUtils {
    private DateStringUtils() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "Today" for a time of the day of now (now 0 means the current time), else the month and day,
     * or the full date for another year.
     */
    public static String getDateString(long time, long now) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        if (now > 0) {
            today.setTimeInMillis(now);
        }
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return ResourceUtils.getString(R.string.calendar_today);
            }
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * As getDateString, with the time of the day for a call of today.
     */
    public static String formatRecordDate(long time, long now) {
        String date = getDateString(time, now);
        if (date.equals(ResourceUtils.getString(R.string.calendar_today))) {
            return format("HH:mm", time);
        }
        return date;
    }

    public static String formatTimeRange(long start, long end) {
        return format("HH:mm", start) + " - " + format("HH:mm", end);
    }

    public static String formatRange(long start, long end) {
        return getDateString(start, 0L) + " " + formatTimeRange(start, end);
    }
}
