package unnamed

import android.util.Log

/** The trace log: messages under a tag go to the system log. */
object TraceLog {
    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }

    @JvmStatic
    fun error(tag: String, vararg msg: String?) {
        Log.e(tag, msg.joinToString("") { it ?: "null" })
    }
}
