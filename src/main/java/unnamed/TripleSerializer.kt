/*
 * Serializes a Triple as a structure of three elements named first, second and third, each written
 * by its own serializer. The descriptor is built once and shared by serialize and deserialize, so
 * the indices 0, 1 and 2 used in both must match its element order.
 */
package unnamed

import kotlin.PublishedApi
import kotlin.Triple

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Triple] class
 */
@PublishedApi
internal class TripleSerializer<A, B, C>(
    private val aSerializer: KSerializer<A>,
    private val bSerializer: KSerializer<B>,
    private val cSerializer: KSerializer<C>
) : KSerializer<Triple<A, B, C>> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.Triple") {
        element("first", aSerializer.descriptor)
        element("second", bSerializer.descriptor)
        element("third", cSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: Triple<A, B, C>) {
        val structured = encoder.beginStructure(descriptor)
        structured.encodeSerializableElement(descriptor, 0, aSerializer, value.first)
        structured.encodeSerializableElement(descriptor, 1, bSerializer, value.second)
        structured.encodeSerializableElement(descriptor, 2, cSerializer, value.third)
        structured.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Triple<A, B, C> {
        val structured = decoder.beginStructure(descriptor)
        // Comparing against the NONE marker by identity tells an element that was never read apart
        // from one decoded as null, so nullable element types still round-trip.
        var a: Any? = NONE
        var b: Any? = NONE
        var c: Any? = NONE
        while (true) {
            // Elements are read in whatever order the format yields until DECODE_DONE; an index
            // outside 0 to 2 throws, and a repeated index overwrites the earlier value.
            when (val index = structured.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> a = structured.decodeSerializableElement(descriptor, 0, aSerializer)
                1 -> b = structured.decodeSerializableElement(descriptor, 1, bSerializer)
                2 -> c = structured.decodeSerializableElement(descriptor, 2, cSerializer)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        structured.endStructure(descriptor)
        // These checks run after endStructure, so input that lacks any element fails with a
        // message naming that element.
        if (a === NONE) throw SerializationException("Element 'first' is missing")
        if (b === NONE) throw SerializationException("Element 'second' is missing")
        if (c === NONE) throw SerializationException("Element 'third' is missing")
        @Suppress("UNCHECKED_CAST")
        return Triple(a as A, b as B, c as C)
    }

}
