package unnamed

/**
 * The number a JSON id string holds, or null when it holds none.
 */
fun String.toLongFromJson(): Long? = trim().toLongOrNull()
