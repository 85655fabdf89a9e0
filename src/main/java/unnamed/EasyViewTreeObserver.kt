package unnamed

import android.app.Activity
import android.view.ViewTreeObserver

/** Adds and removes layout listeners on the view tree of an activity's window. */
object EasyViewTreeObserver {
    @JvmStatic
    fun addOnGlobalLayoutListener(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener ?: return
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    @JvmStatic
    fun removeOnGlobalLayoutListener(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        listener ?: return
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }
}
