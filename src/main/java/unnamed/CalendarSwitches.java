package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Switches of the calendar's reminders in the remote config; off unless stored. */
public final class CalendarSwitches {
    private CalendarSwitches() {
    }

    /** Whether mail calendars' events are left out of the reminders. */
    public static boolean isMailEventDisabled() {
        return GaeaConfigInterface.getInstance().getBoolean("calendar", "island_mail_event_disabled_android", false, true);
    }
}
