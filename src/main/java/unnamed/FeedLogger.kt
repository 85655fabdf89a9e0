package unnamed

import android.util.Log

/** The feed's log: messages under a tag go to the system log. */
object FeedLogger {
    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }

    @JvmStatic
    fun debug(tag: String, vararg msg: Any?) {
        Log.d(tag, msg.joinToString("") { it.toString() })
    }
}
