/*
 * Stores a calendar event list and returns an empty list until one is set.
 */
package unnamed

class EventHolder : EventProvider() {
    @JvmField var events: List<CalendarEvent>? = null

    override fun getEventList(): List<CalendarEvent> = events ?: emptyList()
    override fun setEventList(events: List<CalendarEvent>) { this.events = events }
}
