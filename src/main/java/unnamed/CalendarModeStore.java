package unnamed;

import com.alibaba.android.calendar.enumeration.EnumCalendarMode;

/** The mode the schedule home shows: the one last saved (see {@link CalendarPreferences}), or the list. */
public final class CalendarModeStore {
    private static final CalendarModeStore INSTANCE = new CalendarModeStore();

    private CalendarModeStore() {
    }

    public static CalendarModeStore getInstance() {
        return INSTANCE;
    }

    public EnumCalendarMode getCalendarMode() {
        EnumCalendarMode mode = EnumCalendarMode.fromViewType(CalendarPreferences.getCalendarMode());
        return mode != null ? mode : EnumCalendarMode.LIST;
    }

    public void setCalendarMode(EnumCalendarMode mode) {
        if (mode != null) {
            CalendarPreferences.saveCalendarMode(mode.name());
        }
    }
}
