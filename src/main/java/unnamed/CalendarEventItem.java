package unnamed;

import com.alibaba.android.calendar.list.data.object.IEvent;

/** An event of the user's calendar, with its kind (see {@link EventTypes}). */
public interface CalendarEventItem extends IEvent {
    boolean isCrossDay();

    int getEventType();

    /** Whether it is a task that has been finished. */
    boolean isTaskFinishOrDone();
}
