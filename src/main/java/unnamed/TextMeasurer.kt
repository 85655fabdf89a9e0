package unnamed

import android.content.Context
import android.graphics.Paint

/**
 * Measures how wide a text is drawn at a text size (pixels).
 */
class TextMeasurer(context: Context, textSizePx: Int) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = textSizePx.toFloat() }

    fun measureText(text: String?): Float = if (text.isNullOrEmpty()) 0f else paint.measureText(text)
}
