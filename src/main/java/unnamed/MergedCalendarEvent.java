package unnamed;

import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.ArrayList;
import java.util.List;

/** Several events of one day shown as one cell of the month view, led by its main event. */
public class MergedCalendarEvent {
    private final TimeBlockEvent mainEvent;
    private final List<ICalendarViewEvent> events;

    public MergedCalendarEvent(TimeBlockEvent mainEvent, List<ICalendarViewEvent> events) {
        this.mainEvent = mainEvent;
        this.events = new ArrayList<>(events);
    }

    public TimeBlockEvent getMainEvent() {
        return mainEvent;
    }

    public List<ICalendarViewEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
