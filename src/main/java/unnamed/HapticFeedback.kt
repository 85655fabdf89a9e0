package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

/** A short vibration through the view, as for a key press. */
object HapticFeedback {
    @JvmStatic
    fun perform(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
