package unnamed

/**
 * Char arrays are used to store strings' content.
 * Utilization of this pool reduces allocation rate while parsing strings.
 *
 * Example of basic memory usage:
 * ```
 * val cb = CharArrayPool.obtain()
 * try {
 *      // Use cb as steady buffer for parsing
 * } finally {
 *     CharArrayPool.recycle(cb)
 * }
 * ```
 *
 * **Do not share** borrowed buffers between coroutines/threads to avoid both contention and data races.
 * Pool is limited to [MAX_CHARS_TO_STORE] chars in total and overflowing it results in buffers being thrown away,
 * potentially allocating much more often.
 */
internal object CharArrayPool {

    private val MAX_CHARS_TO_STORE =
        try {
            // A missing property throws on the null, and a non-numeric one gives null; both fall
            // back to 1M chars.
            System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull() ?: 1024 * 1024
        } catch (e: Throwable) {
            1024 * 1024
        }

    /**
     * Storage for the pool itself.
     */
    private val pool = ArrayDeque<CharArray>()

    /**
     * Current size of the pool.
     */
    private var currentSize = 0

    /**
     * Pooled arrays keep whatever size they were recycled with; only fresh ones are 128 chars.
     */
    fun obtain(): CharArray = synchronized(this) { pool.removeLastOrNull()?.also { currentSize -= it.size } }
        ?: CharArray(128)

    fun recycle(array: CharArray) {
        synchronized(this) {
            // An array that would reach the cap is discarded; e.g. 1,048,500 stored plus 128 is
            // dropped.
            if (currentSize + array.size < MAX_CHARS_TO_STORE) {
                currentSize += array.size
                pool.addLast(array)
            }
        }
    }
}
