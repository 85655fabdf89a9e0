/*
 * Lets a row that stands for several list entries act as an IEvent. Every IEvent method forwards
 * to the single display event given at construction, so the type, id, times, flags, calendar and
 * folder all come from it.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.object.SimpleCalendarEvent;
import com.alibaba.android.calendar.list.data.object.EventType;
import com.alibaba.android.calendar.list.data.object.IEvent;

/**
 * Several list rows shown as one: the row shows its display event.
 */
public class MergedEvent implements IEvent {
    private final IEvent displayEvent;

    /**
     * Must not be null, because every IEvent method dereferences it.
     */
    public MergedEvent(IEvent displayEvent) {
        this.displayEvent = displayEvent;
    }

    public IEvent getDisplayEvent() {
        return displayEvent;
    }

    @Override
    public EventType getType() {
        return displayEvent.getType();
    }

    @Override
    public String getUniqueId() {
        // MergedEventNavigator puts this id into the calendar home's arguments, so opening the
        // merged row targets the display event.
        return displayEvent.getUniqueId();
    }

    @Override
    public boolean isFirstItem() {
        return displayEvent.isFirstItem();
    }

    @Override
    public boolean isLastItem() {
        return displayEvent.isLastItem();
    }

    @Override
    public long getEventDayStartTime() {
        return displayEvent.getEventDayStartTime();
    }

    @Override
    public long getShowStartTimeMillis() {
        return displayEvent.getShowStartTimeMillis();
    }

    @Override
    public boolean isAllDay() {
        return displayEvent.isAllDay();
    }

    @Override
    public boolean isTask() {
        return displayEvent.isTask();
    }

    @Override
    public String getCalendarId() {
        return displayEvent.getCalendarId();
    }

    @Override
    public String getFolderId() {
        return displayEvent.getFolderId();
    }

    @Override
    public long getStartTime() {
        return displayEvent.getStartTime();
    }

    /**
     * Describes the display event alone. The other events the row stands for are not held here.
     */
    @Override
    public SimpleCalendarEvent toSimpleCalendarEvent() {
        return displayEvent.toSimpleCalendarEvent();
    }
}
