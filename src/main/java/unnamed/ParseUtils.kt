package unnamed

/**
 * Numbers read from text (extensions, extras); text that is no number reads as 0.
 */
object ParseUtils {
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
