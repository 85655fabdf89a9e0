package unnamed

/** Whether the feed plays muted, as the cards read it: hands out the one MuteManager. */
object MuteSettings {
    @JvmStatic
    fun getInstance(): MuteManager = MuteManager.getInstance()
}
