package unnamed

import android.util.Log

/** The video player's log: messages under a tag go to the system log. */
object PlayerLogger {
    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }
}
