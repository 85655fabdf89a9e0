/*
 * Exercises small kotlinx.serialization pieces in isolation. TextWriter records exactly what the
 * writers under test emit, so UnsignedQuotingWriter's unsigned output and JsonStreamWriter's
 * widening can be read back as text. JsonStringReader is driven over literal inputs to read
 * strings and commas, report token types, and peek a leading key without moving its position.
 * TripleSerializer and PolymorphicClassSerializer are round-tripped through Json; the latter uses
 * a hand-written CircleSerializer registered for the Shape hierarchy.
 */
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InternalJsonWriter
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonPiecesTest {

    /**
     * Appends every call straight to out with no escaping. writeQuoted only wraps the text in
     * double quotes, and release has nothing to free.
     */
    private class TextWriter : InternalJsonWriter {
        val out = StringBuilder()
        override fun writeLong(value: Long) { out.append(value) }
        override fun writeChar(char: Char) { out.append(char) }
        override fun write(text: String) { out.append(text) }
        override fun writeQuoted(text: String) { out.append('"').append(text).append('"') }
        override fun release() {}
    }

    @Test
    fun unsignedWriterWritesTheBitsAsUnsignedAndQuotesOnRequest() {
        val quoted = TextWriter()
        // A byte of −1 has all eight bits set, which reads unsigned as 255, and the true flag puts
        // quotes around it.
        UnsignedQuotingWriter(quoted, true).writeByte(-1)
        assertEquals("\"255\"", quoted.out.toString())

        val plain = TextWriter()
        val writer = UnsignedQuotingWriter(plain, false)
        // Read unsigned, −1L is 2^64 − 1 = 18446744073709551615 and −1 as an int is 2^32 − 1 =
        // 4294967295. With quoting off neither is quoted, and writeChar passes straight through.
        writer.writeLong(-1L)
        writer.writeChar(',')
        writer.writeInt(-1)
        assertEquals("18446744073709551615,4294967295", plain.out.toString())
    }

    @Test
    fun streamWriterWidensIntegersAndWritesOtherValuesAsText() {
        val out = TextWriter()
        // The short 7 is written as the number 7, true and 1.5 as their text, and writeQuoted
        // keeps its quotes. The chars written in between separate the values.
        val writer = JsonStreamWriter(out)
        writer.writeShort(7)
        writer.writeChar(' ')
        writer.writeBoolean(true)
        writer.writeChar(' ')
        writer.writeFloat(1.5f)
        writer.writeChar(' ')
        writer.writeQuoted("k")
        assertEquals("7 true 1.5 \"k\"", out.out.toString())
    }

    @Test
    fun stringReaderReadsPlainAndEscapedStrings() {
        val reader = JsonStringReader("  \"ab\" , \"a\\n\\u0041\\\"b\"")
        assertEquals("ab", reader.readString())
        assertEquals(true, reader.consumeComma())
        assertEquals("a\nA\"b", reader.readString())
        // The whole input has been read at this point, and the reader reports token type 10 there.
        assertEquals(10.toByte(), reader.nextTokenType())
    }

    @Test
    fun stringReaderPeeksTheLeadingKeyWithoutConsumingIt() {
        val reader = JsonStringReader("{\"type\": \"circle\", \"r\": 1}")
        // Only the first key is examined: type yields circle and kind yields null. Position stays
        // 0 either way, so the next token is still the one at the start, reported as type 6.
        assertEquals("circle", reader.readMatchingKeyValue("type", false))
        assertNull(reader.readMatchingKeyValue("kind", false))
        assertEquals(0, reader.position)
        assertEquals(6.toByte(), reader.nextTokenType())
        assertThrows(SerializationException::class.java) { JsonStringReader("\"open").readString() }
    }

    @Test
    fun stringReaderPeeksAnUnquotedLeadingKeyWhenLenient() {
        // With lenient on, the unquoted key and the unquoted value are both accepted, and the
        // value comes back as circle.
        assertEquals("circle", JsonStringReader("{type: circle, r: 1}").readMatchingKeyValue("type", true))
    }

    @Test
    fun tripleSerializerWritesAndReadsTheThreeElements() {
        // Encoding writes first, second and third in order, while decoding accepts them in any
        // order. Input with third missing fails with SerializationException.
        val serializer = TripleSerializer(Int.serializer(), String.serializer(), Boolean.serializer())
        val json = Json.encodeToString(serializer, Triple(1, "a", true))
        assertEquals("{\"first\":1,\"second\":\"a\",\"third\":true}", json)
        assertEquals(Triple(2, "b", false), Json.decodeFromString(serializer, "{\"third\":false,\"first\":2,\"second\":\"b\"}"))
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(serializer, "{\"first\":2,\"second\":\"b\"}")
        }
    }

    interface Shape
    class Circle(val radius: Int) : Shape

    /**
     * Describes Circle as a class with serial name circle and a single Int element, radius. In
     * polymorphic output that serial name becomes the value of the type key.
     */
    object CircleSerializer : KSerializer<Circle> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("circle") { element<Int>("radius") }
        override fun serialize(encoder: Encoder, value: Circle) =
            encoder.encodeStructure(descriptor) { encodeIntElement(descriptor, 0, value.radius) }
        /**
         * Reads elements until decodeElementIndex returns a negative index, which marks the end of
         * the structure. The only element is radius; if it is absent, radius stays 0.
         */
        override fun deserialize(decoder: Decoder): Circle = decoder.decodeStructure(descriptor) {
            var radius = 0
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index < 0) break
                radius = decodeIntElement(descriptor, index)
            }
            Circle(radius)
        }
    }

    @Test
    fun polymorphicSerializerWritesTheSubclassNameBesideItsFields() {
        val serializer = PolymorphicClassSerializer(Shape::class)
        // The descriptor is OPEN polymorphic, and its element 1 has a serial name built from the
        // base class's simple name, Shape.
        assertEquals(PolymorphicKind.OPEN, serializer.descriptor.kind)
        assertEquals("kotlinx.serialization.Polymorphic<Shape>", serializer.descriptor.getElementDescriptor(1).serialName)

        // Registering Circle with its serializer under Shape lets the polymorphic serializer find
        // it when encoding and when decoding the circle name.
        val json = Json {
            serializersModule = SerializersModule { polymorphic(Shape::class) { subclass(Circle::class, CircleSerializer) } }
        }
        val text = json.encodeToString(serializer, Circle(3))
        // The type key comes first, carrying the descriptor name circle, and the subclass's fields
        // follow flat in the same object.
        assertEquals("{\"type\":\"circle\",\"radius\":3}", text)
        assertEquals(3, (json.decodeFromString(serializer, text) as Circle).radius)
    }
}
