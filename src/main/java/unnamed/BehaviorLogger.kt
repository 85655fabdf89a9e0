package unnamed

import android.util.Log

/** Logs the user's actions, with their parameters, to the system log. */
object BehaviorLogger {
    @JvmStatic
    fun logEvent(name: String, params: Map<String, String>?) {
        Log.i("Behavior", "$name $params")
    }
}
