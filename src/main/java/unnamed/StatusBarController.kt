package unnamed

import android.view.ViewGroup
import com.alibaba.android.dingtalkui.activity.BaseUIActivity

/**
 * The space a screen keeps under the status bar.
 */
object StatusBarController {

    /** Colours the system status bar of the screen. */
    @JvmStatic
    fun setColor(activity: android.app.Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Gives the screen's status bar placeholder, when it has one, the bar's height. */
    @JvmStatic
    fun applyStatusBarHeight(activity: BaseUIActivity, height: Int) {
        if (activity.immersiveStatusBarPlaceholderId == 0) return
        val placeholder = activity.findViewById<android.view.View>(activity.immersiveStatusBarPlaceholderId) ?: return
        val lp: ViewGroup.LayoutParams = placeholder.layoutParams ?: return
        if (lp.height != height) {
            lp.height = height
            placeholder.layoutParams = lp
        }
    }
}
