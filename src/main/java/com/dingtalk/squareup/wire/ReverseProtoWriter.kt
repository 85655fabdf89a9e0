package com.dingtalk.squareup.wire

/**
 * Writes protocol-buffer values from the end of the message towards its start: each write goes
 * in front of what was written before.
 */
class ReverseProtoWriter {
    private var buffer = ByteArray(32)
    private var start = buffer.size

    private fun prepend(bytes: ByteArray) {
        while (start < bytes.size) {
            val bigger = ByteArray(buffer.size * 2)
            val used = buffer.size - start
            System.arraycopy(buffer, start, bigger, bigger.size - used, used)
            start = bigger.size - used
            buffer = bigger
        }
        start -= bytes.size
        System.arraycopy(bytes, 0, buffer, start, bytes.size)
    }

    /** Writes [value] as a varint. */
    fun writeVarint32(value: Int) {
        prepend(varint32(value))
    }

    fun writeBytes(bytes: ByteArray) {
        prepend(bytes)
    }

    val byteCount: Int
        get() = buffer.size - start

    fun toByteArray(): ByteArray = buffer.copyOfRange(start, buffer.size)

    companion object {
        /** The varint bytes of [value]; a negative int takes ten bytes, as a sign-extended long. */
        @JvmStatic
        fun varint32(value: Int): ByteArray {
            val v = value.toLong()
            val out = java.io.ByteArrayOutputStream()
            var rest = v
            while (rest and 0x7FL.inv() != 0L) {
                out.write(((rest and 0x7F) or 0x80).toInt())
                rest = rest ushr 7
            }
            out.write(rest.toInt())
            return out.toByteArray()
        }
    }
}
