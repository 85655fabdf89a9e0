/*
 * Holds six nullable fields describing a scheduled waiting room and gives them value semantics:
 * two instances are equal, hash alike and print alike when every field matches.
 */
package unnamed

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class ScheduleWaitingRoomInfo(
    val scheduleWaitingType: String?,
    val roomCode: String?,
    val logicConfId: String?,
    val calendarId: String?,
    val confTitle: String?,
    val startTime: Long?
) {

    /**
     * A null field matches only another null; startTime is a boxed Long, and != compares its
     * value, not its reference.
     */
    override fun equals(other: Any?): Boolean {
        if (AndroidInstantRuntime.support(ipChange, "-295186041")) {
            return ipChange!!.`ipc$dispatch`("-295186041", arrayOf(this, other)) as Boolean
        }
        if (this === other) return true
        if (other !is ScheduleWaitingRoomInfo) return false

        if (scheduleWaitingType != other.scheduleWaitingType) return false
        if (roomCode != other.roomCode) return false
        if (logicConfId != other.logicConfId) return false
        if (calendarId != other.calendarId) return false
        if (confTitle != other.confTitle) return false
        if (startTime != other.startTime) return false

        return true
    }

    /**
     * Combines fields in declaration order with factor 31, counting null as 0 and wrapping on Int
     * overflow; with only roomCode set, the result is roomCode's hash times 31^4.
     */
    override fun hashCode(): Int {
        if (AndroidInstantRuntime.support(ipChange, "-1229081794")) {
            return ipChange!!.`ipc$dispatch`("-1229081794", arrayOf(this)) as Int
        }
        var result = scheduleWaitingType?.hashCode() ?: 0
        result = 31 * result + (roomCode?.hashCode() ?: 0)
        result = 31 * result + (logicConfId?.hashCode() ?: 0)
        result = 31 * result + (calendarId?.hashCode() ?: 0)
        result = 31 * result + (confTitle?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all six fields by name, showing absent ones as null.
     */
    override fun toString(): String {
        if (AndroidInstantRuntime.support(ipChange, "550843526")) {
            return ipChange!!.`ipc$dispatch`("550843526", arrayOf(this)) as String
        }
        return "ScheduleWaitingRoomInfo(scheduleWaitingType=$scheduleWaitingType, " +
                "roomCode=$roomCode, logicConfId=$logicConfId, calendarId=$calendarId, " +
                "confTitle=$confTitle, startTime=$startTime)"
    }

    companion object {
        private var ipChange: IpChange? = null
    }
}
