package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import java.util.Calendar

/** Day arithmetic on [Calendar]s for the calendar views. */
object CalendarUtils {
    /** Whether list cards show the event's colour bar beside them (a switch of the remote config). */
    @JvmStatic
    fun isSideBarEnabled(): Boolean =
        GaeaConfigInterface.getInstance().getBoolean("calendar", "side_bar_android", false, true)

    /** A copy of [day] at [hour]:[minute]:00.000 (hours past 23 roll into the next day). */
    @JvmStatic
    fun withTime(day: Calendar, hour: Int, minute: Int): Calendar {
        val result = day.clone() as Calendar
        result.set(Calendar.HOUR_OF_DAY, 0)
        result.set(Calendar.MINUTE, 0)
        result.set(Calendar.SECOND, 0)
        result.set(Calendar.MILLISECOND, 0)
        result.add(Calendar.HOUR_OF_DAY, hour)
        result.add(Calendar.MINUTE, minute)
        return result
    }

    /** The colour a mail calendar is drawn in: one of a fixed set, always the same for an id. */
    @JvmStatic
    fun getCalendarColor(calendarId: String?): String {
        val colors = arrayOf("#3296FA", "#15BC83", "#FF943E", "#AE5CF0", "#F25643", "#5C6BC0")
        return colors[Math.floorMod((calendarId ?: "").hashCode(), colors.size)]
    }
}

/** A copy of [time] at midnight of its day. */
internal fun startOfDay(time: Calendar): Calendar = CalendarUtils.withTime(time, 0, 0)
