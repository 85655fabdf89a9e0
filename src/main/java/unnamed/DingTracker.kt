package unnamed

import android.util.Log

/** Tracks user events, with their parameters, in the system log. */
object DingTracker {
    @JvmStatic
    @JvmOverloads
    fun track(name: String, params: Map<String, String>? = null) {
        Log.i("DingTracker", "$name $params")
    }
}
