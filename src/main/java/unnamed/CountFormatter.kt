package unnamed

/**
 * Shows a count briefly: as it is below 10,000, else in units of 10,000 ("w") with one decimal,
 * e.g. 12,345 as "1.2w".
 */
object CountFormatter {
    @JvmStatic
    fun format(count: Long): String {
        if (count < 10_000) {
            return count.coerceAtLeast(0).toString()
        }
        val tenThousands = count / 1_000 / 10.0
        val text = if (tenThousands % 1.0 == 0.0) tenThousands.toLong().toString() else String.format(java.util.Locale.US, "%.1f", tenThousands)
        return text + "w"
    }
}
