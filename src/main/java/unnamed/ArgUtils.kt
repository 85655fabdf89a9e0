package unnamed

/**
 * The arguments a config hands a condition function.
 */
object ArgUtils {
    /** The argument at index; null when there is none. */
    @JvmStatic
    fun argAt(params: Array<String>?, index: Int): String? = params?.getOrNull(index)
}
