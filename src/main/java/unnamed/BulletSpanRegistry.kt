package unnamed

/**
 * The bullet spans of the rich-edit text by the symbol each one draws, so that a paragraph that
 * starts with a symbol can be given the span of its kind. A span class registers itself when it
 * is loaded.
 */
object BulletSpanRegistry {
    private val spans = HashMap<String, Class<out BaseBulletSpan>>()

    @JvmStatic
    fun register(symbol: String, spanClass: Class<out BaseBulletSpan>) {
        synchronized(spans) { spans[symbol] = spanClass }
    }

    /** The span class registered for the symbol, or null. */
    @JvmStatic
    fun spanClassOf(symbol: String): Class<out BaseBulletSpan>? = synchronized(spans) { spans[symbol] }
}
