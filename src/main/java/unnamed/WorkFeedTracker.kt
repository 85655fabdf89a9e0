package unnamed

import android.util.Log

/** Tracks events of the work feed, with their arguments, in the system log. */
object WorkFeedTracker {
    @JvmStatic
    fun trackEvent(name: String, args: Map<String, String>?) {
        Log.i("WorkFeedTracker", "$name $args")
    }
}
