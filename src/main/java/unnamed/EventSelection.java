package unnamed;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;

/** The event selected in the week view, if any. */
public final class EventSelection {
    public static final EventSelection INSTANCE = new EventSelection();

    private ICalendarViewEvent selected;

    private EventSelection() {
    }

    /** Selects {@code event}; null clears the selection. */
    public synchronized void select(ICalendarViewEvent event) {
        selected = event;
    }

    public synchronized ICalendarViewEvent getSelected() {
        return selected;
    }
}
