package unnamed

import java.util.Calendar

/** The text on the work feed's calendar button: today's day of the month. */
object WorkTitleProvider {
    @JvmStatic
    fun getTitle(): String = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
}
