package unnamed

/**
 * An event drawn on the calendar: whether it lasts all day, and its drawing style.
 */
open class CalendarEvent(
    private val allDay: Boolean,
    private val style: Style
) {
    fun isAllDay(): Boolean = allDay

    fun style(): Style = style

    /** How an event is drawn: its text colour, or null for the default. */
    class Style(private val textColor: Int?) {
        fun textColor(): Int? = textColor
    }
}
