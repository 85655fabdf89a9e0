package unnamed;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;

import java.util.Calendar;

/** The user's calendar settings: the week's first day and whether mail events are synced. */
public final class CalendarSettings {
    static final String KEY_WEEK_START_DAY = "calendar_week_start_day";
    static final String KEY_MAIL_SYNC = "calendar_mail_sync";

    private CalendarSettings() {
    }

    public static EnumCalendarOneWeekStartDay getWeekStartDay() {
        EnumCalendarOneWeekStartDay day = null;
        String stored = PreferenceStore.getString(KEY_WEEK_START_DAY, null);
        if (stored != null) {
            for (EnumCalendarOneWeekStartDay value : EnumCalendarOneWeekStartDay.values()) {
                if (value.name().equals(stored)) {
                    day = value;
                }
            }
        }
        return day != null ? day : EnumCalendarOneWeekStartDay.MONDAY;
    }

    /** Now, in a calendar whose week starts on the set day. */
    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(getWeekStartDay().calendarDay);
        return calendar;
    }

    public static boolean isMailSyncOn() {
        return PreferenceStore.getBoolean(KEY_MAIL_SYNC, false);
    }
}
