/*
 * Wraps an optional map as a MapResult whose type defaults to "result".
 */
package unnamed

class TypedMapResult @JvmOverloads constructor(
    override val data: Map<String, Any?>? = null,
    val type: String = "result"
) : MapResult(data,type)
