package unnamed

/**
 * Counts of the pictures and videos a chat page sends in one go, written to the log.
 */
object PictureSendStats {
    @JvmStatic
    fun record(count: Int, videoCount: Int) {
        Logger.info("PictureSendStats", "send pictures count=", count, " videos=", videoCount)
    }
}
