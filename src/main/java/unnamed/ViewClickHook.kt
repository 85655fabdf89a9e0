package unnamed

import android.view.View

/** Hook that every tracked click goes through: records it (see ClickTracker). */
object ViewClickHook {
    fun onClick(view: View?) {
        ClickTracker.trackClick(view)
    }
}
