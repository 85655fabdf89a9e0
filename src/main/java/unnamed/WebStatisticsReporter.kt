package unnamed

/**
 * Reports the load metrics of one feed web page. The app keeps no statistics server, so a
 * report is written to the log (tag "WebStatistics") and the last one is kept for inspection.
 */
class WebStatisticsReporter private constructor() {

    @Volatile
    var lastReport: String? = null
        private set

    fun report(params: WebStatisticsParams) {
        val line = params.toString()
        lastReport = line
        Log3.log(TAG, line)
    }

    companion object {
        private const val TAG = "WebStatistics"
        private val INSTANCE = WebStatisticsReporter()

        @JvmStatic
        fun getInstance(): WebStatisticsReporter = INSTANCE
    }
}
