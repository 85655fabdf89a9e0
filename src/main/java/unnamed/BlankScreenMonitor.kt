/*
 * Builds and sends stat events for the feed's web cards. onLoadRequest stamps the current time
 * under a page's URL, and both create methods copy that stamp into the params as pageStartTime
 * before report sends them. One shared instance holds the stamps.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Blank-screen and loading-phase statistics of the feed's web cards: the time a page was requested
 * is kept by its URL, and each report goes out as a stat event.
 */
class BlankScreenMonitor {
    private val requestTimes = ConcurrentHashMap<String, Long>()

    fun onLoadRequest(url: String?) {
        if (url != null) {
            // A new request for the same URL replaces the earlier time.
            requestTimes[url] = System.currentTimeMillis()
        }
    }

    fun createBlankScreenParams(url: String?, blankTime: Int, isWifi: Boolean): BlankScreenStatisticsParams {
        return BlankScreenStatisticsParams().apply {
            pageUrl = url
            blankDuration = blankTime
            networkType = if (isWifi) "wifi" else "mobile"
            // 0 when the URL is null or was never passed to onLoadRequest.
            pageStartTime = url?.let { requestTimes[it] } ?: 0L
            eventTimestamp = System.currentTimeMillis()
        }
    }

    fun createLoadingStatusParams(url: String?, status: Int, timestamp: Double, duration: Double): BlankScreenStatisticsParams {
        return BlankScreenStatisticsParams().apply {
            eventType = "loading_status"
            state = status.toString()
            pageUrl = url
            rawTimeData = timestamp
            // For example, timestamp 1500.0 and duration 200.0 give 1300, and a duration of 0 or
            // less gives 0.
            loadingDuration = if (duration > 0) (timestamp - duration).toLong() else 0L
            pageStartTime = url?.let { requestTimes[it] } ?: 0L
            eventTimestamp = System.currentTimeMillis()
        }
    }

    fun report(params: BlankScreenStatisticsParams) {
        StatUtils.commitEvent(params.eventType, mapOf("params" to params.toString()))
    }

    companion object {
        private val instance = BlankScreenMonitor()

        fun getInstance(): BlankScreenMonitor = instance
    }
}
