/*
 * An open class of one-line wrappers that forward each call unchanged to TimeUtils, LanguageUtils,
 * DateFormatUtils, WorkdayUtils or MainHandler, giving callers a single overridable object in
 * place of static utilities.
 */
package unnamed

import android.os.Handler
import java.util.Calendar

open class DateFormatHelper {
    /**
     * Concatenates with no separator; with no arguments the result is an empty string.
     */
    public open fun joinStrings(vararg strings: String): String = strings.joinToString("")

    public open fun getDayDifference(startTime: Long, endTime: Long): Long =
        TimeUtils.getDayDifference(startTime, endTime)

    public open fun getCurrentLanguage2(): String = LanguageUtils.getCurrentLanguage()

    /**
     * Null calendars are passed straight through, so their handling is left to TimeUtils.
     */
    public open fun compareDays(cal1: Calendar?, cal2: Calendar?): Int =
        TimeUtils.compareDays(cal1, cal2)

    public open fun getHandler(): Handler =
        MainHandler.instance()

    /**
     * Identical to getWeekdayLabel: both call DateFormatUtils.getWeekday with
     * CalendarHelper.application and return the same string.
     */
    public open fun getWeekdayName(targetDate: Long): String =
        DateFormatUtils.getWeekday(CalendarHelper.application, targetDate)

    public open fun getWeekdayLabel(targetDate: Long): String =
        DateFormatUtils.getWeekday(CalendarHelper.application, targetDate)

    /**
     * The application from CalendarHelper is passed as the context, so this must not be called
     * before CalendarHelper.application is set.
     */
    public open fun getYearAndMonth2(targetDate: Long): String =
        DateFormatUtils.getYearAndMonth(CalendarHelper.application, targetDate)

    public open fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean =
        TimeUtils.isSameDay(cal1, cal2)

    public open fun isBetweenTimes(startTime: Long, endTime: Long): Boolean =
        TimeUtils.isBetweenTimes(startTime, endTime)

    public open fun isAllDayBetween(scheduleStart: Long, scheduleEnd: Long, isAllDay: Boolean): Boolean =
        TimeUtils.isAllDayBetween(scheduleStart, scheduleEnd, isAllDay)

    public open fun isOverlapping(scheduleStart: Long, scheduleEnd: Long): Boolean =
        TimeUtils.isOverlapping(scheduleStart, scheduleEnd)

    /**
     * Nullable arguments are forwarded as they are, with no check here.
     */
    public open fun isSameMonth(time1: Calendar?, time2: Calendar?): Boolean =
        TimeUtils.isSameMonth(time1, time2)

    public open fun isWorkday(cal: Calendar): Boolean =
        WorkdayUtils.isWorkday(cal)
}
