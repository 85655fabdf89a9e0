/*
 * Reads varints and fixed-length runs of bytes from a stream, failing with EOFException if the
 * stream ends mid-value.
 */
package com.dingtalk.squareup.wire

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * Reads protocol-buffer values from a stream.
 */
class ProtoReader(private val source: InputStream) {

    /** Reads a varint as an int. */
    @Throws(IOException::class)
    fun readVarint32(): Int {
        // Takes seven bits per byte, lowest first, into a long, stops at a byte whose high bit is
        // clear, and keeps the low 32 bits. For example, AC 02 gives 0x2C + (2 shl 7) = 300; ten
        // bytes with no end fail.
        var result = 0L
        var shift = 0
        while (shift < 64) {
            val b = source.read()
            if (b == -1) throw EOFException()
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result.toInt()
            shift += 7
        }
        throw IOException("malformed varint")
    }

    @Throws(IOException::class)
    fun readBytes(count: Int): ByteArray {
        val bytes = ByteArray(count)
        var read = 0
        // A read may return fewer bytes than asked for, so this loops until count bytes are in; a
        // count of 0 returns an empty array.
        while (read < count) {
            val n = source.read(bytes, read, count - read)
            if (n == -1) throw EOFException()
            read += n
        }
        return bytes
    }
}
