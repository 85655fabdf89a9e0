package unnamed;

import com.alibaba.android.calendar.data.manager.ICalendarEventManager;

/** Hands out the calendar's shared managers. */
public final class CalendarManagers {
    private CalendarManagers() {
    }

    /** The user's own event store. */
    public static ICalendarEventManager getEventManager() {
        return AggregatedEventManager.getInstance();
    }
}
