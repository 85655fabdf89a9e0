package unnamed

import android.app.Activity
import com.alibaba.wukong.im.Message

/**
 * What a message's text is drawn from: the text, its emoji (on or off, and their size in dp) and
 * its typeface style; MessageTextHelper.buildSpannable turns it into the text the row shows.
 */
class TextLayoutBuilder(val activity: Activity?, val message: Message?, val text: String?) {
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
