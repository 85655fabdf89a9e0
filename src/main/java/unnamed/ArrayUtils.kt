package unnamed

/**
 * Walks what a model keeps as a group of values: a collection or an array (null walks nothing).
 */
object ArrayUtils {

    @JvmStatic
    fun asIterator(values: Any?): Iterator<Any?> = when (values) {
        null -> emptyList<Any?>().iterator()
        is Iterable<*> -> values.iterator()
        is Array<*> -> values.iterator()
        is LongArray -> values.iterator()
        is IntArray -> values.iterator()
        else -> listOf(values).iterator()
    }
}
