package unnamed

/**
 * The domains an account may receive mail from: its own list and the extra one, and how many.
 */
class FromAllowListModel(
    private val domains: List<String>? = null,
    private val extraDomains: List<String>? = null,
    private val count: Int = 0
) {
    fun getDomains(): List<String>? = domains

    fun getExtraDomains(): List<String>? = extraDomains

    fun getCount(): Int = count
}
