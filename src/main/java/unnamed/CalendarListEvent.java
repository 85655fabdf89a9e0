/*
 * Adapts one server EventRecord, placed on one list day, to the list, day-view, folder and
 * instance interfaces. Nearly every getter reads the record, and the day start given to the
 * constructor is what ties the row to a day. The fields firstItem, lastItem and aggregateId are
 * package-private and are left to other code in the package; until set they read false, false and
 * null. Several interfaces ask for the same value, so start, end, colour and folder each come back
 * through more than one getter.
 */
package unnamed;

import com.alibaba.android.calendar.base.interfaces.data.object.SimpleCalendarEvent;
import com.alibaba.android.calendar.data.object.InstanceShowObject;
import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.list.data.object.EventType;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.FolderEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

/** A calendar event from the server, as the list rows and the day, week and month views show it. */
public class CalendarListEvent implements CalendarEventItem, ICalendarViewEvent, CalendarEventObject, InstanceShowObject, FolderEvent {
    /**
     * Returned by both getColor and getIndicatorColor, so each event gets one fixed colour
     * whatever its folder.
     */
    private static final int COLOR = 0xFF3296FA;

    final CalendarServer.EventRecord record;
    private final long dayStartMillis;
    boolean firstItem;
    boolean lastItem;
    String aggregateId;

    public CalendarListEvent(CalendarServer.EventRecord record, long dayStartMillis) {
        this.record = record;
        this.dayStartMillis = dayStartMillis;
    }

    public long getEventId() {
        return record.eventId;
    }

    /** The id of the group of events this row stands for; none for a single event. */
    public String getAggregateId() {
        return aggregateId;
    }

    @Override
    public EventType getType() {
        return EventType.CALENDAR;
    }

    @Override
    public String getUniqueId() {
        // Built from the event id alone, so rows made from one record for different days share a
        // unique id; getCalendarId returns the same string.
        return String.valueOf(record.eventId);
    }

    @Override
    public boolean isFirstItem() {
        return firstItem;
    }

    @Override
    public boolean isLastItem() {
        return lastItem;
    }

    @Override
    public String getTitle() {
        return record.title;
    }

    @Override
    public long getShowStartTimeMillis() {
        return record.startMillis;
    }

    @Override
    public long getShowEndTimeMillis() {
        return record.endMillis;
    }

    @Override
    public int getColor() {
        return COLOR;
    }

    @Override
    public int getIndicatorColor() {
        return COLOR;
    }

    @Override
    public int getCardStyleBodyColor() {
        return 0xFFEAF4FE;
    }

    @Override
    public int getCardStyleTitleColor() {
        return 0xFF171A1D;
    }

    @Override
    public long getStartTimeMillis() {
        return record.startMillis;
    }

    @Override
    public long getEventDayStartTime() {
        return dayStartMillis;
    }

    @Override
    public boolean isAllDay() {
        return record.allDay;
    }

    @Override
    public boolean isTbTask() {
        return false;
    }

    @Override
    public boolean isTaskOrTbTask() {
        return false;
    }

    @Override
    public long getInstanceStartTimeMillis() {
        return record.startMillis;
    }

    @Override
    public long getInstanceEndTimeMillis() {
        return record.endMillis;
    }

    @Override
    public String getFolderName() {
        return record.folderName;
    }

    @Override
    public boolean isTask() {
        return false;
    }

    @Override
    public String getFolderId() {
        // The folder name doubles as the folder id, so two folders with one name cannot be told
        // apart here.
        return record.folderName;
    }

    @Override
    public String getCalendarId() {
        return String.valueOf(record.eventId);
    }

    @Override
    public boolean canModifyStartAndEndTimeConcurrently() {
        // All-day events answer false, so their start and end cannot be changed together.
        return !record.allDay;
    }

    @Override
    public boolean isCrossDay() {
        // Measures from midnight of the start day. An event from 22:00 to 23:00 the next day spans
        // 47 hours and counts; one from 09:00 to 18:00 spans 18 and does not; one ending exactly
        // at the next midnight spans 24 and does not, since the test is strictly greater.
        return record.endMillis - CalendarDateUtils.getStartOfDay(record.startMillis) > 86400000L;
    }

    /** Events here have no page of their own. */
    @Override
    public DayEventDelegate getDayEventDelegate() {
        return null;
    }

    @Override
    public String getMeetingRoom() {
        return null;
    }

    /** The server keeps no attendees, so an event is the user's own. */
    @Override
    public boolean isCalendar() {
        return false;
    }

    @Override
    public boolean isMeeting() {
        return false;
    }

    @Override
    public boolean isSelfToSelf() {
        return true;
    }

    @Override
    public long getStartTime() {
        return record.startMillis;
    }

    @Override
    public long getRealEndTimeMillis() {
        return record.endMillis;
    }

    @Override
    public int getEventType() {
        return EventTypes.NORMAL;
    }

    @Override
    public boolean isTaskFinishOrDone() {
        return false;
    }

    @Override
    public SimpleCalendarEvent toSimpleCalendarEvent() {
        // Passes the unique id, title, folder name, start and end, and leaves the last four
        // arguments null.
        return new SimpleCalendarEvent(getUniqueId(), record.title, record.folderName, record.startMillis, record.endMillis,
                null, null, null, null);
    }
}
