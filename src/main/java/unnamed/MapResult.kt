package unnamed

/**
 * A result that carries a map of values and the name of its type.
 */
open class MapResult(open val data: Map<String, Any?>?, @JvmField val resultType: String)
