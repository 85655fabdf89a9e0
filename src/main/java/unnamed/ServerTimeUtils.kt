package unnamed

/** The time to compare message times with: the device clock. */
object ServerTimeUtils {
    @JvmStatic
    fun getServerTime(): Long = System.currentTimeMillis()
}
