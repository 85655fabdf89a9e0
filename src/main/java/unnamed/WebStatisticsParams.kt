/*
 * A mutable holder for one page load's web statistics, covering state, error details, durations,
 * cache hit, redirect count, page size and network type. reset returns its fields to zero or null.
 * toString prints all thirteen fields.
 */
package unnamed

class WebStatisticsParams {
    /**
     * Flag-like fields are Bytes, and reset sets them to 0.
     */
    var state: Byte = 0
    var errorInfo: String? = null
    var errorCount: Int = 0
    var loadDuration: Long = 0
    var readyDuration: Long = 0
    var cacheHitType: Byte = 0
    var isPreCreated: Byte = 0
    var finishBeforeResume: Byte = 0
    var pageUrl: String? = null
    var initDuration: Long = 0
    var redirectCount: Int = 0
    var pageSize: Long = 0
    var networkType: String? = null

    // finishBeforeResume is left untouched on reset
    fun reset() {
        this.state = 0
        this.errorInfo = null
        this.errorCount = 0
        this.loadDuration = 0
        this.readyDuration = 0
        this.cacheHitType = 0
        this.isPreCreated = 0
        this.pageUrl = null
        this.initDuration = 0
        this.redirectCount = 0
        this.pageSize = 0
        this.networkType = null
    }

    /**
     * String fields are wrapped in single quotes, so a null pageUrl prints as pageUrl='null'.
     */
    override fun toString(): String {
        return "WebStatisticsParams{" +
                "state=" + this.state +
                ", errorInfo='" + this.errorInfo + '\''.toString() +
                ", errorCount=" + this.errorCount +
                ", loadDuration=" + this.loadDuration +
                ", readyDuration=" + this.readyDuration +
                ", cacheHitType=" + this.cacheHitType +
                ", isPreCreated=" + this.isPreCreated +
                ", finishBeforeResume=" + this.finishBeforeResume +
                ", pageUrl='" + this.pageUrl + '\''.toString() +
                ", initDuration=" + this.initDuration +
                ", redirectCount=" + this.redirectCount +
                ", pageSize=" + this.pageSize +
                ", networkType='" + this.networkType + '\''.toString() +
                '}'.toString()
    }

    companion object
}
