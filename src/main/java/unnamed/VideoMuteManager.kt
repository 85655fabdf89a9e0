package unnamed

/** Whether the feed's videos play muted, as the video view reads it: hands out the one MuteManager. */
object VideoMuteManager {
    @JvmStatic
    fun getInstance(): MuteManager = MuteManager.getInstance()
}
