package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Gives the light haptic tick a feed card plays when a pull reaches the distance that switches
 * to the next or previous card.
 */
class FeedHintHelper private constructor() {

    fun performHint(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    companion object {
        @JvmStatic
        val instance: FeedHintHelper by lazy { FeedHintHelper() }
    }
}
