package unnamed;

import com.alibaba.android.calendar.list.data.object.IEvent;

import java.util.Comparator;

/** The orders of the calendar's events. */
public final class EventComparators {
    /** By start on the views, all-day events first within a start. */
    public static final Comparator<IEvent> EVENT_ORDER = (a, b) -> {
        int byStart = Long.compare(a.getShowStartTimeMillis(), b.getShowStartTimeMillis());
        return byStart != 0 ? byStart : Boolean.compare(!a.isAllDay(), !b.isAllDay());
    };

    private EventComparators() {
    }
}
