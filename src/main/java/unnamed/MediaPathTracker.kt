package unnamed

/** Tracks whether a changed media file's path matched the screen capture keywords. */
object MediaPathTracker {

    @JvmStatic
    fun trackMatch(type: String) {
        Analytics.trackEvent("ScreenCapture", "$type match")
    }

    @JvmStatic
    fun trackMismatch(type: String, code: String, dir: String?) {
        Analytics.trackEvent("ScreenCapture", "$type mismatch $code $dir")
    }
}
