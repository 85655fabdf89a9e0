/*
 * Encodes and decodes Wire enums as protobuf varints, using the numeric value each constant
 * exposes. Subclasses map a number back to a constant through fromValue. The secondary
 * constructors accept either Java or Kotlin class objects. Where they are omitted, the syntax
 * defaults to PROTO_2 and the default value to what DefaultEnumValues returns for the type.
 * Decoding an unknown number throws EnumConstantNotFoundException instead of returning null.
 */
package unnamed

import com.dingtalk.squareup.wire.FieldEncoding
import com.dingtalk.squareup.wire.ProtoAdapter
import com.dingtalk.squareup.wire.ProtoReader
import com.dingtalk.squareup.wire.ProtoWriter
import com.dingtalk.squareup.wire.ReverseProtoWriter
import com.dingtalk.squareup.wire.Syntax
import com.dingtalk.squareup.wire.WireEnum

import java.io.IOException

import kotlin.reflect.KClass

abstract class EnumAdapter<E>(
    type: KClass<E>,
    syntax: Syntax,
    defaultValue: E?
) : ProtoAdapter<E>(
    FieldEncoding.VARINT,
    type,
    null,
    syntax,
    defaultValue
) where E : WireEnum {

    constructor(type: Class<E>, syntax: Syntax, defaultValue: E?) :
            this(type.kotlin, syntax, defaultValue)

    constructor(type: Class<E>) :
            this(type.kotlin, Syntax.PROTO_2, DefaultEnumValues.defaultValue(type))

    constructor(type: Class<E>, syntax: Syntax) :
            this(type.kotlin, syntax, DefaultEnumValues.defaultValue(type))

    constructor(type: KClass<E>, syntax: Syntax) :
            this(type, syntax, DefaultEnumValues.defaultValue(type.java))

    constructor(type: KClass<E>) :
            this(type, Syntax.PROTO_2, DefaultEnumValues.defaultValue(type.java))

    @Throws(IOException::class)
    override fun decode(reader: ProtoReader): E {
        val value = reader.readVarint32()
        return fromValue(value)
                ?: throw ProtoAdapter.EnumConstantNotFoundException(value, type)
    }

    @Throws(IOException::class)
    override fun encode(writer: ProtoWriter, value: E) {
        writer.writeVarint32(value.value)
    }

    override fun encode(writer: ReverseProtoWriter, value: E) {
        writer.writeVarint32(value.value)
    }

    override fun encodedSize(value: E): Int {
        // The size matches what both encode overloads write for the same value.
        return ProtoWriter.varint32Size(value.value)
    }

    /**
     * Redaction is not supported for enum values, and every call throws.
     */
    override fun redact(value: E): E {
        throw UnsupportedOperationException()
    }

    /**
     * Return null for numbers with no constant; decode turns that into an exception.
     */
    abstract fun fromValue(value: Int): E?
}
