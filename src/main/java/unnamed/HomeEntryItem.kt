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

    /** The words under the entry's icon; the entry's title unless the entry names other words. */
    open fun getEntryTextResId(): Int = getTitleResId()

    // The entry rows (HomeBizEntries*Layout) read an entry through these names.

    val iconRes: Int
        get() = getIconResId()

    val title: CharSequence
        get() = AppContextHolder2.getInstance().application.getString(getEntryTextResId())

    fun title(): Int = getEntryTextResId()

    fun gridIconRes(): Int = getIconResId()

    fun collapsedIconRes(): Int = getCollapsedIconResId()

    fun backgroundColor(context: Context): Int = getBackgroundColor(context)

    fun onClick(activity: Activity) = onEntranceClick(activity)

    fun open(activity: Activity) = onEntranceClick(activity)
}
