/*
 * Holds one blank-screen event's data as mutable properties with fixed defaults, and prints every
 * field in one line through toString.
 */
package unnamed

class BlankScreenStatisticsParams {
    var eventType: String = "blank_screen"
    var state: String = "normal"
    var detectionPhase: String = "phase_3s"
    var blankDuration: Int = 0
    var loadingDuration: Long = 0L
    var severity: String = "low"
    /**
     * This flag and isOfflineMode are strings defaulting to "false", not Booleans.
     */
    var isContinuousBlank: String = "false"
    var pageUrl: String? = null
    var networkType: String? = null
    var deviceType: String? = null
    var memoryUsage: Long = 0L
    var webViewVersion: String? = null
    var isOfflineMode: String = "false"
    var userAgent: String? = null
    var pageStartTime: Long = 0L
    var eventTimestamp: Long = 0L
    var errorInfo: String? = null
    var rawTimeData: Double = 0.0

    /**
     * Every String field is wrapped in quotes, so a null pageUrl prints as 'null' inside quotes.
     * Numeric fields print bare, e.g. blankDuration=0, rawTimeData=0.0.
     */
    override fun toString(): String {
        return buildString {
            append("BlankScreenStatisticsParams{")
            append("eventType='$eventType'")
            append(", state='$state'")
            append(", detectionPhase='$detectionPhase'")
            append(", blankDuration=$blankDuration")
            append(", loadingDuration=$loadingDuration")
            append(", severity='$severity'")
            append(", isContinuousBlank='$isContinuousBlank'")
            append(", pageUrl='$pageUrl'")
            append(", networkType='$networkType'")
            append(", deviceType='$deviceType'")
            append(", memoryUsage=$memoryUsage")
            append(", webViewVersion='$webViewVersion'")
            append(", isOfflineMode='$isOfflineMode'")
            append(", userAgent='$userAgent'")
            append(", pageStartTime=$pageStartTime")
            append(", eventTimestamp=$eventTimestamp")
            append(", errorInfo='$errorInfo'")
            append(", rawTimeData=$rawTimeData")
            append("}")
        }
    }

    companion object
}
