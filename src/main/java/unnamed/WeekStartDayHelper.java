package unnamed;

import com.alibaba.android.calendar.enumeration.EnumCalendarOneWeekStartDay;

/** The week's first day that the calendar views use, read again from the settings on refresh. */
public final class WeekStartDayHelper {
    private static volatile EnumCalendarOneWeekStartDay weekStartDay = CalendarSettings.getWeekStartDay();

    private WeekStartDayHelper() {
    }

    public static void refresh() {
        weekStartDay = CalendarSettings.getWeekStartDay();
    }
}
