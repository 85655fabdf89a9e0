package unnamed

import kotlinx.serialization.SerializationException

/**
 * Reads JSON tokens from a source; [position] is the index of the next character, -1 once the
 * input is exhausted.
 */
internal abstract class JsonReader {
    @JvmField
    var position: Int = 0

    abstract fun skipWhitespace(): Int
    abstract fun consumeComma(): Boolean
    abstract fun hasValue(): Boolean
    abstract fun readString(): String
    abstract fun readMatchingKeyValue(keyToMatch: String, isLenient: Boolean): String?
    abstract fun nextTokenType(): Byte
    abstract fun expect(c: Char)
    abstract fun getSource(): CharSequence
    abstract fun safePosition(position: Int): Int

    /** A value can start with anything but a closing bracket, a colon or a comma. */
    protected fun isValueStart(c: Char): Boolean = when (c) {
        '}', ']', ':', ',' -> false
        else -> true
    }

    fun fail(expectedToken: Byte): Nothing {
        val expected = when (expectedToken.toInt()) {
            1 -> "quotation mark '\"'"
            4 -> "comma ','"
            5 -> "colon ':'"
            6 -> "start of the object '{'"
            7 -> "end of the object '}'"
            8 -> "start of the array '['"
            9 -> "end of the array ']'"
            else -> "valid token"
        }
        throw SerializationException("Expected $expected at path position $position")
    }

    protected fun unexpectedToken(expected: Char): Nothing {
        if (position > 0 && expected == '"') {
            position--
        }
        fail(JsonCharTypes.tokenType(expected))
    }

    /** A quoted string, the opening quote not yet read. */
    fun readStringNotNull(): String = readString()

    /** A quoted string, or an unquoted literal up to the next token or whitespace. */
    fun readStringLenient(): String {
        val source = getSource()
        var current = skipWhitespace()
        if (current == -1 || current >= source.length) fail(1)
        if (source[current] == '"') return readString()
        val start = current
        while (current < source.length && JsonCharTypes.tokenType(source[current]) == 0.toByte()) {
            current++
        }
        if (current == start) fail(1)
        position = current
        return source.substring(start, current)
    }

    /**
     * Reads the rest of a string from [start] (after the opening quote), whose first backslash
     * is at [firstEscape]; leaves [position] past the closing quote.
     */
    fun readEscapedString(source: CharSequence, start: Int, firstEscape: Int): String {
        val sb = StringBuilder()
        sb.append(source, start, firstEscape)
        var i = firstEscape
        while (true) {
            if (i >= source.length) fail(1)
            val c = source[i]
            when (c) {
                '"' -> {
                    position = i + 1
                    return sb.toString()
                }
                '\\' -> {
                    if (i + 1 >= source.length) fail(1)
                    when (val e = source[i + 1]) {
                        'n' -> sb.append('\n')
                        't' -> sb.append('\t')
                        'r' -> sb.append('\r')
                        'b' -> sb.append('\b')
                        'f' -> sb.append('\u000C')
                        'u' -> {
                            if (i + 6 > source.length) fail(1)
                            sb.append(source.substring(i + 2, i + 6).toInt(16).toChar())
                            i += 4
                        }
                        '"', '\\', '/' -> sb.append(e)
                        else -> throw SerializationException("Invalid escaped char '$e' at $i")
                    }
                    i += 2
                }
                else -> {
                    sb.append(c)
                    i++
                }
            }
        }
    }
}
