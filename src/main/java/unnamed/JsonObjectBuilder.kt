/*
 * Builds a JsonObject from putElement calls that alternate between a key and a value. The first
 * element of each pair becomes the key, and the second is stored under it in content().
 * buildObject wraps whatever has been stored so far.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonObjectBuilder(json: JsonInput, nodeConsumer: (JsonElement) -> Unit) : JsonTreeEncoder(json, nodeConsumer) {
    private lateinit var tag: String
    /**
     * Flips after every putElement call, so callers must send a key before each value.
     */
    private var expectingKey: Boolean = true

    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) {
            // Only primitives can be keys, and their content becomes the tag; objects and arrays
            // are rejected with their own descriptor.
            when (element) {
                is JsonPrimitive -> tag = element.content
                    is JsonObject -> throw invalidKeyKindException(JsonObjectSerializer.descriptor)
                    is JsonArray -> throw invalidKeyKindException(JsonArraySerializer.descriptor)
            }
            expectingKey = false
        } else {
            content()
                .apply { put(tag, element) }
            expectingKey = true
        }
    }

    override fun buildObject(): JsonElement = JsonObject(content())
}
