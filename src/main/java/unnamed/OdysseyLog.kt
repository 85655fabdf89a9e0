package unnamed

import android.util.Log

/** The feed module's log: messages under a tag and named events go to the system log. */
object OdysseyLog {
    @JvmStatic
    fun log(tag: String, vararg msg: String?) {
        Log.i(tag, msg.joinToString("") { it ?: "null" })
    }

    @JvmStatic
    fun error(tag: String, vararg msg: String?) {
        Log.e(tag, msg.joinToString("") { it ?: "null" })
    }

    @JvmStatic
    fun event(name: String) {
        Log.i("OdysseyEvent", name)
    }
}
