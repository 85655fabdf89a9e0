package unnamed;

import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

/**
 * A time block of the week view: a new event being placed ({@code new_event}, or
 * {@code long_click_new_event} when placed by a long press), or a copy of an event being moved.
 * It is drawn with its event's look, over its own start and end.
 */
public class CalendarBlockEvent implements ICalendarViewEvent {
    private static final long DAY = 86400000L;
    private final long eventDayStartTime;
    private final ICalendarViewEvent viewEvent;
    private final long startTime;
    private final long endTime;
    private final String createType;
    private ICalendarViewEvent originalEvent;

    /** A block over {@code viewEvent}'s time, to move it. */
    public CalendarBlockEvent(long eventDayStartTime, ICalendarViewEvent viewEvent) {
        this(eventDayStartTime, viewEvent, viewEvent.getShowStartTimeMillis(), viewEvent.getShowEndTimeMillis(), "");
    }

    /** A block over its own times: a new event ({@code viewEvent} null) of the given create type. */
    public CalendarBlockEvent(long eventDayStartTime, ICalendarViewEvent viewEvent, long startTime, long endTime, String createType) {
        this.eventDayStartTime = eventDayStartTime;
        this.viewEvent = viewEvent;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createType = createType;
    }

    public long getEventDayStartTime() {
        return eventDayStartTime;
    }

    public long getDayStartTimeMillis() {
        return eventDayStartTime;
    }

    public ICalendarViewEvent getViewEvent() {
        return viewEvent;
    }

    /** The id of the event the block stands for; none for a new event. */
    public String getEventId() {
        return viewEvent instanceof IEvent ? ((IEvent) viewEvent).getUniqueId() : null;
    }

    public ICalendarViewEvent getOriginalEvent() {
        return originalEvent;
    }

    public void setOriginalEvent(ICalendarViewEvent originalEvent) {
        this.originalEvent = originalEvent;
    }

    public String getCreateType() {
        return createType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getTitle() {
        return viewEvent == null ? "" : viewEvent.getTitle();
    }

    @Override
    public long getShowStartTimeMillis() {
        return startTime;
    }

    @Override
    public long getShowEndTimeMillis() {
        return endTime;
    }

    @Override
    public int getColor() {
        return viewEvent == null ? 0xFF3296FA : viewEvent.getColor();
    }

    @Override
    public int getIndicatorColor() {
        return getColor();
    }

    @Override
    public int getCardStyleBodyColor() {
        return viewEvent == null ? 0xFFEAF4FE : viewEvent.getCardStyleBodyColor();
    }

    @Override
    public int getCardStyleTitleColor() {
        return viewEvent == null ? 0xFF171A1D : viewEvent.getCardStyleTitleColor();
    }

    @Override
    public String getFolderId() {
        return viewEvent == null ? null : viewEvent.getFolderId();
    }

    @Override
    public String getCalendarId() {
        return viewEvent == null ? null : viewEvent.getCalendarId();
    }

    @Override
    public boolean canModifyStartAndEndTimeConcurrently() {
        return true;
    }

    @Override
    public boolean isAllDay() {
        return false;
    }

    @Override
    public boolean isCrossDay() {
        return endTime - eventDayStartTime > DAY;
    }

    @Override
    public DayEventDelegate getDayEventDelegate() {
        return viewEvent == null ? null : viewEvent.getDayEventDelegate();
    }

    @Override
    public String getMeetingRoom() {
        return viewEvent == null ? null : viewEvent.getMeetingRoom();
    }

    @Override
    public boolean isCalendar() {
        return viewEvent != null && viewEvent.isCalendar();
    }

    @Override
    public boolean isMeeting() {
        return viewEvent != null && viewEvent.isMeeting();
    }

    @Override
    public boolean isSelfToSelf() {
        return viewEvent == null || viewEvent.isSelfToSelf();
    }
}
