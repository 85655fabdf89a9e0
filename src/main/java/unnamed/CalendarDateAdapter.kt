/*
 * Base adapter whose default hooks return an empty date string, ignore selections and report
 * disabled.
 */
package unnamed

import java.util.Calendar

open class CalendarDateAdapter {
    open fun formatDate(date: Calendar): String {
        return ""
    }

    open fun onDateSelected(date: Calendar) {}
    open fun isEnabled(): Boolean {
        return false
    }
}
