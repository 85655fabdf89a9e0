package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Views kept for reuse by the video feed pages while they are open, by key. A page clears the
 * cache when its views go, so no cached view outlives the page; a cleared view is taken off its
 * parent first.
 */
class ViewCacheManager private constructor() {
    private val views = LinkedHashMap<String, View>()

    @Synchronized
    fun clear() {
        for (view in views.values) {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        views.clear()
    }

    companion object {
        private val INSTANCE by lazy { ViewCacheManager() }

        @JvmStatic
        fun getInstance(): ViewCacheManager = INSTANCE
    }
}
