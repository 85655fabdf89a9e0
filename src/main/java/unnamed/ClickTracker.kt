package unnamed

import android.util.Log
import android.view.View

/** Tracks the user's clicks, with their parameters, in the system log. */
object ClickTracker {
    @JvmStatic
    fun track(name: String, params: Map<String, String>?) {
        Log.i("ClickTracker", "$name $params")
    }

    /** A click on a view, named by the view's id. */
    @JvmStatic
    fun trackClick(view: View?) {
        val id = view?.id ?: View.NO_ID
        val name = if (id == View.NO_ID) "no_id" else runCatching { view!!.resources.getResourceEntryName(id) }.getOrDefault(id.toString())
        Log.i("ClickTracker", "click $name")
    }
}
