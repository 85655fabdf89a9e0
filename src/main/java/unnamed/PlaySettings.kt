package unnamed

/** Whether the feed's videos play with sound: they do unless the feed is muted (see MuteManager). */
class PlaySettings private constructor() {
    val isSoundEnabled: Boolean
        get() = !MuteManager.getInstance().isMuted()

    companion object {
        @JvmStatic
        val instance = PlaySettings()
    }
}
