package unnamed

import android.util.Log

/** A log of messages under a tag, in the system log. */
object LoggingUtil {
    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }
}
