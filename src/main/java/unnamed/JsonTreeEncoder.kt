package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** The JSON configuration that tree encoders write under. */
typealias JsonInput = Json

/**
 * Gathers named elements into a JSON object and hands the finished tree to [nodeConsumer].
 */
internal open class JsonTreeEncoder(@JvmField val json: JsonInput, private val nodeConsumer: (JsonElement) -> Unit) {
    private val content: MutableMap<String, JsonElement> = linkedMapOf()

    protected fun content(): MutableMap<String, JsonElement> = content

    open fun putElement(key: String, element: JsonElement) {
        content[key] = element
    }

    open fun buildObject(): JsonElement = JsonObject(content)

    /** Ends the structure: the built element goes to the consumer. */
    fun endStructure() {
        nodeConsumer(buildObject())
    }
}

internal object JsonObjectSerializer {
    val descriptor: SerialDescriptor = JsonObject.serializer().descriptor
}

internal object JsonArraySerializer {
    val descriptor: SerialDescriptor = JsonArray.serializer().descriptor
}

/** A map key of a kind that JSON can't hold as a key. */
internal fun invalidKeyKindException(keyDescriptor: SerialDescriptor): SerializationException =
    SerializationException(
        "Value of type '${keyDescriptor.serialName}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyDescriptor.kind}'."
    )
