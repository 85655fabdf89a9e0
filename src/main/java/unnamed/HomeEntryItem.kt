package unnamed

import android.app.Activity
import android.content.Context

/** One entry of the meeting home's entry row: its icons, background, title and what a tap opens. */
abstract class HomeEntryItem {
    abstract fun getIconResId(): Int

    abstract fun onEntranceClick(activity: Activity)

    abstract fun isVisible(): Boolean

    abstract fun getBackgroundResId(): Int

    abstract fun getBackgroundColor(context: Context): Int

    abstract fun getCollapsedIconResId(): Int

    abstract fun getTitleResId(): Int
}
