package unnamed

import android.content.Context
import java.util.WeakHashMap

/**
 * Values the rich inputs of one page share, kept per page context until the panel leaves it.
 */
object RichInputContextCache {
    private val cache = WeakHashMap<Context, MutableMap<String, Any?>>()

    @JvmStatic
    fun release(context: Context?) {
        if (context != null) {
            cache.remove(context)
        }
    }
}
