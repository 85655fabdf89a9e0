package unnamed

/**
 * Performance marks of a job, written to the log under the job's tag.
 */
object PerfLogger {
    @JvmStatic
    fun log(tag: String?, message: String?) {
        Logger.debug("PerfLogger", tag, ": ", message)
    }
}
