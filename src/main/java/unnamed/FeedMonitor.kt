package unnamed

import android.util.Log

/** Tracks the feed's monitor events and warnings in the system log. */
object FeedMonitor {
    @JvmStatic
    fun trackEvent(name: String) {
        Log.i("FeedMonitor", name)
    }

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }
}
