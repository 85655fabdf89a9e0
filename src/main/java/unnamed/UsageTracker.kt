package unnamed

import android.util.Log

/** Tracks usage events, with their properties, in the system log. */
object UsageTracker {
    @JvmStatic
    fun track(name: String, properties: Map<String, String>?) {
        Log.i("UsageTracker", "$name $properties")
    }
}
