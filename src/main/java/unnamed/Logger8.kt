package unnamed

import android.util.Log

/** The feed's log: messages under a tag go to the system log. */
object Logger8 {
    @JvmStatic
    val instance: Logger8
        get() = this

    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }

    @JvmStatic
    fun info(tag: String, vararg msg: String?) = log(tag, *msg)

    @JvmStatic
    fun logMessages(tag: String, vararg msg: String?) = log(tag, *msg)
}
