package unnamed

import android.content.Context
import android.text.SpannableString
import com.alibaba.android.dingtalkbase.widgets.EmotionParser

/** Renders a comment's text with its emotion codes shown as emotions of the text's size. */
class TextRenderer private constructor() {
    fun render(context: Context, text: String?, textSizePx: Float, withEmotion: Boolean): SpannableString {
        val plain = text ?: ""
        if (!withEmotion) {
            return SpannableString(plain)
        }
        val sizeDp = (textSizePx / context.resources.displayMetrics.density).toInt()
        return SpannableString(EmotionParser.getInstance().parse(context, plain, sizeDp))
    }

    companion object {
        private val INSTANCE = TextRenderer()

        @JvmStatic
        fun getInstance(): TextRenderer = INSTANCE
    }
}
