package unnamed

import android.util.Log

/** Tracks the user's clicks, with their parameters, in the system log. */
object UserTracker {
    @JvmStatic
    fun click(name: String, params: Map<String, String>?) {
        Log.i("UserTracker", "$name $params")
    }
}
