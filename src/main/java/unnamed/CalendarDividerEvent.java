package unnamed;

/** A list row that divides the list (at a month's start); like an empty row it stands for no event. */
public class CalendarDividerEvent extends CalendarEmptyEvent {
    public CalendarDividerEvent(long dayStartTime) {
        super(dayStartTime);
    }
}
