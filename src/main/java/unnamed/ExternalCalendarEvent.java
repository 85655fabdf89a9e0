package unnamed;

/** An event of a calendar outside the app (the device's, or one subscribed to). */
public class ExternalCalendarEvent {
    private final boolean allDay;
    private final boolean crossDay;
    private final boolean shareCalendar;

    public ExternalCalendarEvent(boolean allDay, boolean crossDay, boolean shareCalendar) {
        this.allDay = allDay;
        this.crossDay = crossDay;
        this.shareCalendar = shareCalendar;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isCrossDay() {
        return crossDay;
    }

    /** Whether it comes from a calendar another user shares. */
    public boolean isShareCalendar() {
        return shareCalendar;
    }
}
