package unnamed

import android.util.Log

/** Tracks the feed's user events, with their parameters, in the system log. */
object OneTracker {
    @JvmStatic
    fun track(name: String) {
        Log.i("OneTracker", name)
    }

    @JvmStatic
    fun trackEvent(name: String, params: Map<String, String>?) {
        Log.i("OneTracker", "$name $params")
    }
}
