package unnamed

import android.app.Activity

/**
 * The name a screen gives the pickers it opens ("activity_identify"), so that it acts only on the
 * results it asked for: the screen's class name.
 */
object ActivityIdentifier {
    @JvmStatic
    fun getIdentify(activity: Activity?): String = activity?.javaClass?.name ?: ""
}
