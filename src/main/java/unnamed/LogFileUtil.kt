package unnamed

import android.util.Log

/** The log file: error messages under a tag go to the system log. */
object LogFileUtil {
    @JvmStatic
    fun error(tag: String, vararg msg: String?) {
        Log.e(tag, msg.joinToString("") { it ?: "null" })
    }
}
