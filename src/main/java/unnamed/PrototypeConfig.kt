/*
 * Holds an id, an optional prototypeId, an enabled flag defaulting to true, and mutable string
 * attributes.
 */
package unnamed

class PrototypeConfig(val id: String, val prototypeId: String?) {
    constructor(id: String) : this(id, null)

    var enabled = true

    val attributes = hashMapOf<String, String>()
}
