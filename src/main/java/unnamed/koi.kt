package unnamed

import com.dingtalk.squareup.wire.ReverseProtoWriter
import java.io.IOException
import java.io.OutputStream

/**
 * Writes protocol-buffer values to a stream, front to back.
 */
class koi(private val sink: OutputStream) {

    /** Writes [value] as a varint. */
    @Throws(IOException::class)
    fun g(value: Int) {
        sink.write(ReverseProtoWriter.varint32(value))
    }

    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray) {
        sink.write(bytes)
    }

    companion object b {
        /** How many bytes [value] takes as a varint. */
        @JvmStatic
        fun h(value: Int): Int = ReverseProtoWriter.varint32(value).size
    }
}
