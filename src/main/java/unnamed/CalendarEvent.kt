package unnamed

import java.util.Calendar

/**
 * An event drawn on the calendar: its start and end, whether it lasts all day, and its drawing style.
 */
open class CalendarEvent(
    private val allDay: Boolean,
    private val style: Style,
    private val startTime: Calendar,
    private val endTime: Calendar
) {
    fun isAllDay(): Boolean = allDay

    fun style(): Style = style

    fun getStartTime(): Calendar = startTime

    fun getEndTime(): Calendar = endTime

    /** How an event is drawn: its text colour, or null for the default. */
    class Style(private val textColor: Int?) {
        fun textColor(): Int? = textColor
    }
}
