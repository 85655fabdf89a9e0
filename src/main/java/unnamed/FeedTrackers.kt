package unnamed

import android.util.Log

/** Tracks when the feed page shows, in the system log. */
object FeedTrackers {
    @JvmStatic
    fun onShow() {
        Log.i("FeedTrackers", "show")
    }
}
