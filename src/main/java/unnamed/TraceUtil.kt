package unnamed

/**
 * Commits a named UI trace point to the tracker.
 */
object TraceUtil {
    @JvmStatic
    fun commit(name: String) {
        SpmTracker.getInstance().ctrlClicked(name)
    }
}
