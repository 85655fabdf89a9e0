package unnamed

import android.util.Log

/** Logs named events to the system log. */
object LogImpl {
    @JvmStatic
    fun logEvent(name: String) {
        Log.i("Event", name)
    }
}
