package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

/** Marks a change of the long-press playback speed on the video's view with a short vibration. */
object PlayRateViewHelper {
    @JvmStatic
    fun refresh(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }
}
