package unnamed

/** Reports how a video's playback went to the log. */
class VideoStatsReporter private constructor() {
    fun report(stats: VideoPlayStats) {
        Log3.log("VideoStatsReporter", stats.toString())
    }

    companion object {
        private val INSTANCE = VideoStatsReporter()

        @JvmStatic
        fun getInstance(): VideoStatsReporter = INSTANCE
    }
}
