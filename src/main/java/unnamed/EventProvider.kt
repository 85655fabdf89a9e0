package unnamed

/**
 * Holds the calendar events that a view shows.
 */
abstract class EventProvider {
    abstract fun getEventList(): List<CalendarEvent>

    abstract fun setEventList(events: List<CalendarEvent>)
}
