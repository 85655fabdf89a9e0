/*
 * Stands for a day with no events as a list row. Every time getter returns the day start given to
 * the constructor, and the row counts as both the first and the last of its day. Its type is
 * UNKNOWN, and it has no calendar, folder or simple-event form.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.object.SimpleCalendarEvent;
import com.alibaba.android.calendar.list.data.object.EventType;
import com.alibaba.android.calendar.list.data.object.IEvent;

/** A list row that stands for no event: an empty day. It carries no day header of its own. */
public class CalendarEmptyEvent implements IEvent {
    private final long dayStartTime;

    public CalendarEmptyEvent(long dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    @Override
    public EventType getType() {
        return EventType.UNKNOWN;
    }

    @Override
    public String getUniqueId() {
        // Joins the class's simple name and the day start, so day start 5000 gives
        // "CalendarEmptyEvent5000". A subclass yields its own name, and two empty rows for one day
        // share an id.
        return getClass().getSimpleName() + dayStartTime;
    }

    @Override
    public boolean isFirstItem() {
        return true;
    }

    @Override
    public boolean isLastItem() {
        return true;
    }

    @Override
    public long getEventDayStartTime() {
        return dayStartTime;
    }

    @Override
    public long getShowStartTimeMillis() {
        return dayStartTime;
    }

    @Override
    public boolean isAllDay() {
        return false;
    }

    @Override
    public boolean isTask() {
        return false;
    }

    @Override
    public String getCalendarId() {
        // Null here, in getFolderId and in toSimpleCalendarEvent, so callers must allow for it.
        return null;
    }

    @Override
    public String getFolderId() {
        return null;
    }

    @Override
    public long getStartTime() {
        return dayStartTime;
    }

    @Override
    public SimpleCalendarEvent toSimpleCalendarEvent() {
        return null;
    }
}
