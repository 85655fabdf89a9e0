package unnamed

import android.app.Activity

/**
 * Sizes and backgrounds of the chat page's bubbles and bars.
 */
object BubbleDrawables {

    /** The height of the status bar above the chat page. */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        return ResourceUtils.getStatusBarHeight(activity)
    }
}
