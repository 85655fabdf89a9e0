package unnamed

/**
 * The time range (in milliseconds) in which media changes do not come from the user in the app;
 * an empty range until something sets it.
 */
object CaptureTimeRange {
    @JvmStatic
    var startTime: Long = 0L

    @JvmStatic
    var endTime: Long = 0L
}
