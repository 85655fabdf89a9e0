package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Finds the activity behind a context (a view's context may wrap it). */
object ContextUtils {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) {
                return current
            }
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = findActivity(context)
}
