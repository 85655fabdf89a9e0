package unnamed

import android.app.Activity
import android.view.WindowManager

/**
 * What a screen does while it shows decrypted messages: it keeps its content out of screenshots and
 * the recent-apps preview.
 */
object ActivityHelper {

    @JvmStatic
    fun handleDecrypting(activity: Activity) {
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
