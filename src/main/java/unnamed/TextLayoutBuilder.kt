package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.wukong.im.Message

/**
 * What a message's text is drawn from: the text, its emoji (on or off, and their size in dp) and
 * its typeface style; MessageTextHelper.buildSpannable turns it into the text the row shows.
 */
class TextLayoutBuilder(val activity: Activity?, val message: Message?, val text: String?) {
    /** A text laid out on its own within a width (in px), as a quote shows it. */
    constructor(context: Context, maxWidth: Int, text: CharSequence) : this(context as? Activity, null, text.toString()) {
        this.maxWidth = maxWidth
    }

    var maxWidth = 0
        private set
    var ellipsize = false
        private set
    /** The text size in sp; 0 for the view's own. */
    var textSize = 0f
        private set
    /** The most lines shown; 0 for no limit. */
    var maxLines = 0
        private set

    fun setEllipsize(ellipsize: Boolean) {
        this.ellipsize = ellipsize
    }

    fun setTextSize(sizeSp: Float) {
        textSize = sizeSp
    }

    fun setMaxLines(lines: Int) {
        maxLines = lines
    }

    var emotionSize = 0f
        private set
    var emotionEnabled = false
        private set
    var textStyle = android.graphics.Typeface.NORMAL
        private set

    fun setEmotionSize(sizeDp: Float) {
        emotionSize = sizeDp
    }

    fun setEmotionEnabled(enabled: Boolean) {
        emotionEnabled = enabled
    }

    fun setTextStyle(style: Int) {
        textStyle = style
    }
}
