package unnamed

import android.util.Log

/**
 * Log and mode switches of the rich input panels.
 */
object RichInputUtils {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /** Compat mode keeps the normal soft input mode even in full screen; the UI config has it off. */
    @JvmStatic
    fun isCompatMode(): Boolean = DingUiConfig().isCompatModeEnabled()
}
