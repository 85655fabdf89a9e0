package unnamed

import android.text.TextPaint

/**
 * A title followed by a tag ("title tag"): whether both fit on one line, and the text with the
 * title shortened ("…") so that title and tag take at most two lines.
 */
object TextEllipsisUtils {
    private const val ELLIPSIS = "\u2026"
    private const val MAX_LINES = 2

    @JvmStatic
    fun fitsInLine(title: String?, tag: String?, titleTextSize: Float, tagTextSize: Float, availableWidth: Int): Boolean {
        return width(title, titleTextSize) + width(" ", titleTextSize) + width(tag, tagTextSize) <= availableWidth
    }

    @JvmStatic
    fun ellipsize(title: String?, tag: String?, titleTextSize: Float, tagTextSize: Float, availableWidth: Int): String {
        val room = availableWidth.toFloat() * MAX_LINES - width(" ", titleTextSize) - width(tag, tagTextSize)
        if (title == null || width(title, titleTextSize) <= room) {
            return "${title ?: ""} ${tag ?: ""}"
        }
        var end = title.length
        while (end > 0 && width(title.substring(0, end) + ELLIPSIS, titleTextSize) > room) {
            end--
        }
        return title.substring(0, end) + ELLIPSIS + " " + (tag ?: "")
    }

    private fun width(text: String?, textSize: Float): Float {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        return paint.measureText(text ?: "")
    }
}
