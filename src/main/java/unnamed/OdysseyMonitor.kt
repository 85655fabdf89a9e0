package unnamed

import android.util.Log

/** Counts the feed's monitor points and errors in the system log. */
object OdysseyMonitor {
    @JvmStatic
    fun commit(point: String) {
        Log.i("OdysseyMonitor", point)
    }

    @JvmStatic
    fun logError(tag: String, vararg msg: String?) {
        Log.e(tag, msg.joinToString("") { it ?: "null" })
    }
}
