package unnamed

/**
 * Whether the feed's videos may start by themselves (only on Wi-Fi), and whether playback was
 * paused for the network.
 */
class VideoFeedPlayer private constructor() {
    @Volatile
    var isAutoPlayEnabled = false
        private set

    @Volatile
    var isPaused = false
        private set

    fun setAutoPlayEnabled(enabled: Boolean) {
        isAutoPlayEnabled = enabled
    }

    fun pause() {
        isPaused = true
    }

    fun resumePlay() {
        isPaused = false
    }

    companion object {
        private val INSTANCE = VideoFeedPlayer()

        @JvmStatic
        fun getInstance(): VideoFeedPlayer = INSTANCE
    }
}
