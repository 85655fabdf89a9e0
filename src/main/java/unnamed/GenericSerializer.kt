/*
 * Declares a KSerializer for any type D whose descriptor getter, serialize, deserialize and
 * companion serializerOf each throw NullPointerException instead of producing a value.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Callers must opt in to ExperimentalSerializationApi to use this class.
 */
@ExperimentalSerializationApi
class GenericSerializer<D> : kotlinx.serialization.KSerializer<D> {
    override val descriptor: SerialDescriptor
        get() = throw NullPointerException()

    override fun serialize(encoder: Encoder, value: D) {
        throw NullPointerException()
    }

    override fun deserialize(decoder: Decoder): D {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun serializerOf(serializer: GenericSerializer<*>): KSerializer<*> {
            throw NullPointerException()
        }
    }
}
