package unnamed;

/** A list row that shows a tip; like an empty row it stands for no event. */
public class CalendarTipEvent extends CalendarEmptyEvent {
    public CalendarTipEvent(long dayStartTime) {
        super(dayStartTime);
    }
}
