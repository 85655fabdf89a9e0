package unnamed

import android.util.Log

/** Tracks exposures and clicks of the feed in the system log. */
object FeedTracker {
    @JvmStatic
    fun trackExpose(name: String) {
        Log.i("FeedTracker", "expose $name")
    }

    @JvmStatic
    fun trackClick(name: String, params: Map<String, String>?) {
        Log.i("FeedTracker", "click $name $params")
    }
}
