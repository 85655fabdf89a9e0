package unnamed

import android.util.Log

/** The feed's log: messages under a tag go to the system log. */
object OdysseyLogger {
    @JvmStatic
    val instance: OdysseyLogger
        get() = this

    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }
}
