package unnamed

import android.graphics.drawable.Drawable
import android.view.View

/**
 * The tip under a voice row about its text: an optional icon, the words in a colour, a tap on the
 * words and a tap to rate the text.
 */
interface AutoAudio2TextTip {
    fun hideAutoAudio2TextTip()

    fun updateAutoAudio2TextTip(
        icon: Drawable?,
        text: CharSequence?,
        color: Int,
        tipListener: View.OnClickListener?,
        rateListener: View.OnClickListener?
    )
}
