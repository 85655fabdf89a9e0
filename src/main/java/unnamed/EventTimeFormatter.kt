package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The time text of a schedule list row: "all day", a task's due time, or the start and end of the
 * occurrence; an end on another day than the row's shows its date.
 */
object EventTimeFormatter {
    fun format(
        startMillis: Long, endMillis: Long, dayStartMillis: Long, allDay: Boolean,
        tbTask: Boolean, taskOrTbTask: Boolean, startInThisDay: Boolean
    ): String {
        if (allDay) {
            return ResourceUtils.getString(R.string.calendar_event_all_day)
        }
        if (taskOrTbTask) {
            return time(endMillis, dayStartMillis)
        }
        val start = if (startInThisDay) time(startMillis, dayStartMillis) else time(dayStartMillis, dayStartMillis)
        return start + " - " + time(endMillis, dayStartMillis)
    }

    private fun time(millis: Long, dayStartMillis: Long): String {
        val sameDay = CalendarDateUtils.getStartOfDay(millis) == CalendarDateUtils.getStartOfDay(dayStartMillis)
        return SimpleDateFormat(if (sameDay) "HH:mm" else "MM-dd HH:mm", Locale.getDefault()).format(millis)
    }
}
