package unnamed

import android.util.Log

/** The log that is kept for upload: messages under a tag go to the system log. */
object RemoteLogger {
    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }
}
