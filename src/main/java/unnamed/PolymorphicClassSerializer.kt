/*
 * Serializes values of any subclass of baseClass polymorphically, using a descriptor with two
 * elements: a string type and a contextual value named after the base class. The descriptor is
 * built on first read and copies the annotations field as it is at that moment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Polymorphic serializer for subclasses of [baseClass].
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class PolymorphicClassSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    @JvmField
    var annotations: List<Annotation> = emptyList()

    // Descriptor is built on first access
    @JvmField
    var descriptorLazy: Lazy<SerialDescriptor> = lazy {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", serialDescriptor<String>())
            // For a base class with simple name Shape, this element's descriptor is named
            // kotlinx.serialization.Polymorphic<Shape>.
            element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL))
            annotations = this@PolymorphicClassSerializer.annotations
        }
    }

    fun e(): KClass<T> = baseClass

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: ${e()})"
    }
}
