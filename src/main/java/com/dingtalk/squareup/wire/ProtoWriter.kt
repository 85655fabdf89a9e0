package com.dingtalk.squareup.wire

import java.io.IOException
import java.io.OutputStream

/**
 * Writes protocol-buffer values to a stream, front to back.
 */
class ProtoWriter(private val sink: OutputStream) {

    /** Writes [value] as a varint. */
    @Throws(IOException::class)
    fun writeVarint32(value: Int) {
        sink.write(ReverseProtoWriter.varint32(value))
    }

    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray) {
        sink.write(bytes)
    }

    companion object {
        /** How many bytes [value] takes as a varint. */
        @JvmStatic
        fun varint32Size(value: Int): Int = ReverseProtoWriter.varint32(value).size
    }
}
