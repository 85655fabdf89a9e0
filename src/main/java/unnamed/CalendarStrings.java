/*
 * Holds the app's string resource ids from R.string as static final int fields under the same
 * names, each set from its R.string value when the class initialises; it holds ids, not text.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarStrings {
    private CalendarStrings() {
    }

    public static final int dt_calendar_later_remind = R.string.dt_calendar_later_remind;
    public static final int dt_calendar_security_remind_lifted = R.string.dt_calendar_security_remind_lifted;
    public static final int dt_calendar_started_at = R.string.dt_calendar_started_at;
    public static final int dt_calendar_todo_events_end = R.string.dt_calendar_todo_events_end;
    public static final int icon_GPS = R.string.icon_GPS;
    public static final int icon_meetingroom = R.string.icon_meetingroom;
}
