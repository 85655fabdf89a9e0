package unnamed

/**
 * Clock of the feed's timing marks: wall-clock milliseconds, as the other marks of the same
 * statistics are taken with System.currentTimeMillis.
 */
object PerfClock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
