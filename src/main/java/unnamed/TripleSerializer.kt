package unnamed

import kotlin.PublishedApi
import kotlin.Triple

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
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

    override val descriptor: SerialDescriptor
        get() = throw NullPointerException()

    override fun serialize(encoder: Encoder, value: Triple<A, B, C>) {
        throw NullPointerException()
    }

    override fun deserialize(decoder: Decoder): Triple<A, B, C> {
        throw NullPointerException()
    }

}
