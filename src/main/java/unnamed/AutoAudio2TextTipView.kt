package unnamed

import android.graphics.drawable.Drawable
import android.view.View

/**
 * The state of a voice row's text tip: whether it shows, with what icon, words and colour, and what
 * its taps do. The row reads it when it draws the tip.
 */
open class AutoAudio2TextTipView : AutoAudio2TextTip {
    var isShown: Boolean = false
        private set
    var icon: Drawable? = null
        private set
    var text: CharSequence? = null
        private set
    var color: Int = 0
        private set
    var tipListener: View.OnClickListener? = null
        private set
    var rateListener: View.OnClickListener? = null
        private set

    override fun hideAutoAudio2TextTip() {
        isShown = false
    }

    override fun updateAutoAudio2TextTip(
        icon: Drawable?,
        text: CharSequence?,
        color: Int,
        tipListener: View.OnClickListener?,
        rateListener: View.OnClickListener?
    ) {
        this.icon = icon
        this.text = text
        this.color = color
        this.tipListener = tipListener
        this.rateListener = rateListener
        isShown = true
    }

    fun setAutoAudio2TextTipListener(listener: View.OnClickListener?) {
        tipListener = listener
    }

    fun setAutoAudio2TextRateListener(listener: View.OnClickListener?) {
        rateListener = listener
    }
}
