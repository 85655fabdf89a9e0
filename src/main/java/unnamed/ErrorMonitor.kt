package unnamed

import android.util.Log

/** Reports an error point with its code and message to the system log. */
object ErrorMonitor {
    @JvmStatic
    fun report(point: String, code: String?, message: String?) {
        Log.e("ErrorMonitor", "$point code: $code, message: $message")
    }
}
