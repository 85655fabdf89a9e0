/*
 * Declares how one protocol-buffer type is sized, written forwards or backwards, read and
 * redacted, and provides two shared string adapters. STRING writes a string's UTF-8 bytes as they
 * are. STRING_VALUE writes them as the only field of a StringValue message: first the tag, then
 * the length, then the bytes.
 */
package com.dingtalk.squareup.wire

import java.io.IOException
import kotlin.reflect.KClass

/**
 * Encodes and decodes values of one protocol-buffer type.
 */
abstract class ProtoAdapter<E>(
    @JvmField val fieldEncoding: FieldEncoding,
    @JvmField val type: KClass<*>?,
    @JvmField val typeUrl: String?,
    @JvmField val syntax: Syntax,
    @JvmField val identity: E?
) {
    /**
     * Must equal the number of bytes that either encode method writes for the same value.
     */
    abstract fun encodedSize(value: E): Int

    @Throws(IOException::class)
    abstract fun encode(writer: ProtoWriter, value: E)

    abstract fun encode(writer: ReverseProtoWriter, value: E)

    @Throws(IOException::class)
    abstract fun decode(reader: ProtoReader): E

    abstract fun redact(value: E): E

    /** A number that names no constant of the enum [type]. */
    class EnumConstantNotFoundException(@JvmField val value: Int, type: KClass<*>?) :
        IllegalArgumentException("Unknown enum tag $value for ${type?.java?.name}")

    /** A string, or (when [wrapped]) a string inside the one-field StringValue message. */
    private class StringAdapter(private val wrapped: Boolean) :
        ProtoAdapter<String>(FieldEncoding.LENGTH_DELIMITED, String::class, null, if (wrapped) Syntax.PROTO_3 else Syntax.PROTO_2, "") {

        /**
         * A wrapped "hi" is 2 UTF-8 bytes. That gives 1 tag byte (TAG_VALUE is 10, which fits in
         * one varint byte), plus 1 length byte, plus 2, for 4 in all.
         */
        override fun encodedSize(value: String): Int {
            val size = value.toByteArray(Charsets.UTF_8).size
            return if (wrapped) 1 + ProtoWriter.varint32Size(size) + size else size
        }

        override fun encode(writer: ProtoWriter, value: String) {
            val bytes = value.toByteArray(Charsets.UTF_8)
            if (wrapped) {
                writer.writeVarint32(TAG_VALUE)
                writer.writeVarint32(bytes.size)
            }
            writer.writeBytes(bytes)
        }

        /**
         * The parts are written as bytes, then length, then tag, because each write lands in front
         * of the previous one. The result therefore reads tag, length, bytes, as the forward
         * encode writes them.
         */
        override fun encode(writer: ReverseProtoWriter, value: String) {
            val bytes = value.toByteArray(Charsets.UTF_8)
            writer.writeBytes(bytes)
            if (wrapped) {
                writer.writeVarint32(bytes.size)
                writer.writeVarint32(TAG_VALUE)
            }
        }

        /**
         * In wrapped form, a first varint other than the tag fails with IOException. A length
         * varint is then read, and that many bytes are decoded as UTF-8.
         */
        override fun decode(reader: ProtoReader): String {
            if (wrapped && reader.readVarint32() != TAG_VALUE) throw IOException("expected the value field")
            return String(reader.readBytes(reader.readVarint32()), Charsets.UTF_8)
        }

        override fun redact(value: String): String = throw UnsupportedOperationException()
    }

    companion object {
        /** Field 1, length-delimited: the tag of StringValue's only field. */
        private const val TAG_VALUE = (1 shl 3) or 2

        @JvmField
        val STRING: ProtoAdapter<String> = StringAdapter(false)

        @JvmField
        val STRING_VALUE: ProtoAdapter<String> = StringAdapter(true)
    }
}
