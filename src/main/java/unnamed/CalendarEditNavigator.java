package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Calendar;

/**
 * Opens the event editor to create an event: the system's calendar editor (insert into the
 * calendar's events) with the start and end filled in. Where no editor is there, nothing opens.
 */
public final class CalendarEditNavigator {
    private static final long HOUR = 60L * 60 * 1000;

    private CalendarEditNavigator() {
    }

    /** Returns whether an editor opened. */
    public static boolean navigateToCreateEvent(Activity activity, long startTimeMillis, long endTimeMillis) {
        if (!ToastUtils.isActivityAlive(activity)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger7.info("[CalendarEditNavigator] no event editor for ", CalendarDateUtils.formatDateTime(startTimeMillis));
            return false;
        }
    }

    /**
     * Creates on the given day: from the next full hour of the present time of day (at the latest
     * the day's last hour), for an hour.
     */
    public static boolean navigateToCreateDay(Activity activity, CalendarBean calendarBean) {
        Calendar now = Calendar.getInstance();
        Calendar start = calendarBean == null ? (Calendar) now.clone() : calendarBean.toCalendar();
        start.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long startMillis = Math.min(start.getTimeInMillis() + HOUR, CalendarDateUtils.getStartOfDay(start.getTimeInMillis()) + 23 * HOUR);
        return navigateToCreateEvent(activity, startMillis, startMillis + HOUR);
    }
}
