package unnamed

import android.content.Context

/**
 * Sizes of the UI kit's drawing.
 */
object UiUtils {
    /** The size emoji are drawn at, in px: the view's own emoji size, else the default of 20dp. */
    @JvmStatic
    fun getEmojiSize(context: Context, emojiconSize: Int): Int =
        if (emojiconSize > 0) emojiconSize else Math.round(20 * context.resources.displayMetrics.density)
}
