/*
 * Writes JSON primitives without quotes through kotlinx.serialization's internal writer. It keeps
 * a firstItem flag, which markFirst and markNotFirst set for callers. All integer types go through
 * writeLong, while booleans and floating values are written as their Kotlin toString text, e.g.
 * 1.5f as "1.5". The object start and end hooks do nothing here and are open for subclasses.
 */
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.JvmField

import kotlinx.serialization.json.internal.InternalJsonWriter as JsonWriter

open class JsonStreamWriter(@JvmField val jsonWriter: JsonWriter) {
    var firstItem: Boolean = true

    open fun markFirst() {
        this.firstItem = true
    }

    open fun markNotFirst() {
        this.firstItem = false
    }

    open fun onObjectStart() {}

    open fun onObjectEnd() {}

    open fun writeInt(v: Int) {
        this.jsonWriter.writeLong(v.toLong())
    }

    open fun writeLong(v: Long) {
        this.jsonWriter.writeLong(v)
    }

    open fun writeBoolean(v: Boolean) {
        this.jsonWriter.write(v.toString())
    }

    open fun writeFloat(v: Float) {
        this.jsonWriter.write(v.toString())
    }

    open fun writeDouble(v: Double) {
        this.jsonWriter.write(v.toString())
    }

    open fun writeShort(v: Short) {
        this.jsonWriter.writeLong(v.toLong())
    }

    open fun writeByte(v: Byte) {
        this.jsonWriter.writeLong(v.toLong())
    }

    fun writeChar(ch: Char) {
        this.jsonWriter.writeChar(ch)
    }

    fun writeRaw(v: String) {
        this.jsonWriter.write(v)
    }

    /**
     * Unlike writeRaw, this writes the string as a quoted JSON string.
     */
    fun writeQuoted(value: String) {
        this.jsonWriter.writeQuoted(value)
    }
}
