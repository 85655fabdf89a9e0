package unnamed

import android.content.Context

/**
 * The calendar module's shared state: the application context it works in, set by [init]
 * (until then, the app's context).
 */
object CalendarHelper {
    private var context: Context? = null

    @JvmStatic
    val application: Context
        get() = context ?: AppContextHolder2.getInstance().getContext()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
