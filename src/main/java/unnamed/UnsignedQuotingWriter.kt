/*
 * Writes byte, short, int and long values as the unsigned decimal text of their bits. The text
 * goes through the base writer's writeQuoted or writeRaw, depending on forceQuoting. The
 * file-level opt-in and suppression let it reach internal kotlinx.serialization JSON writer types.
 */
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.json.internal.InternalJsonWriter as JsonWriter
import kotlinx.serialization.json.internal.SuppressAnimalSniffer

/**
 * Writes byte, short, int and long values as unsigned numbers, quoted when [forceQuoting] is set.
 */
@SuppressAnimalSniffer
public class UnsignedQuotingWriter(
    writer: JsonWriter,
    private val forceQuoting: Boolean
) : JsonStreamWriter(writer) {

    override fun writeByte(byte: Byte) {
        // For example, byte -1 becomes UByte 255 and is written as 255, or as "255" when quoting
        // is forced.
        val text = byte.toUByte().toString()
        if (forceQuoting) writeQuoted(text)
        else writeRaw(text)
    }

    override fun writeShort(short: Short) {
        val text = short.toUShort().toString()
        if (forceQuoting) writeQuoted(text)
        else writeRaw(text)
    }

    override fun writeInt(int: Int) {
        val text = int.toUInt().toString()
        if (forceQuoting) writeQuoted(text)
        else writeRaw(text)
    }

    override fun writeLong(long: Long) {
        // Long -1 prints as 18446744073709551615, which lies beyond the signed Long range.
        val text = long.toULong().toString()
        if (forceQuoting) writeQuoted(text)
        else writeRaw(text)
    }
}
