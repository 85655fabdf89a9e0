package unnamed

/**
 * One event as drawn in the week view's all-day rows: the event shown, the event it was drawn from
 * (the same one unless it is being moved), and the row it sits in.
 */
class EventChip(
    private val event: CalendarEvent,
    private val oldEvent: CalendarEvent,
    private val rowIndex: Int
) {
    fun getEvent(): CalendarEvent = event
    fun getOldEvent(): CalendarEvent = oldEvent
    fun getRowIndex(): Int = rowIndex
}
