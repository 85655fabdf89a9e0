package unnamed

import android.app.Activity

/**
 * Logs which page the chat input was set up in.
 */
object ActivityTracker {
    @JvmStatic
    fun track(activity: Activity?) {
        Logger.log("ActivityTracker", "input in ", activity?.javaClass?.simpleName)
    }
}
