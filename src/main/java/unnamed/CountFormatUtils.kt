package unnamed

/** Shows a count briefly (see CountFormatter). */
object CountFormatUtils {
    @JvmStatic
    fun format(count: Long): String = CountFormatter.format(count)
}
