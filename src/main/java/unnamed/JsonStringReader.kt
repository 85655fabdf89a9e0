/*
 * Reads JSON tokens from an in-memory string by moving the inherited position index. safePosition
 * turns any index at or past the end into -1, and the methods here treat a position of -1 as
 * having no more input. Whitespace skipping, the comma check and expect move the index in place,
 * while readMatchingKeyValue only looks ahead and puts it back. readString returns a plain
 * substring of the source unless a backslash appears before the closing quote.
 */
package unnamed

/**
 * [JsonReader] specialization for string inputs that extracts substrings directly from the source.
 */
internal class JsonStringReader(private val source: String) : JsonReader() {

    /**
     * Only space, newline, carriage return and tab are skipped; the stored position stops on the
     * first other character or at source.length, and -1 is returned unchanged.
     */
    override fun skipWhitespace(): Int {
        var current = position
        if (current == -1) {
            return current
        }
        while (current < source.length) {
            val ch = source[current]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                ++current
                continue
            }
            break
        }
        position = current
        return current
    }

    /**
     * skipWhitespace has already moved the position past any whitespace, so a false result still
     * leaves it on the next non-blank character; only a comma is consumed.
     */
    override fun consumeComma(): Boolean {
        val token = skipWhitespace()
        if (token == source.length || token == -1 || source[token] != ',') return false
        ++position
        return true
    }

    override fun hasValue(): Boolean {
        var current = position
        if (current == -1) {
            return false
        }
        while (current < source.length) {
            val ch = source[current]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                ++current
                continue
            }
            position = current
            return isValueStart(ch)
        }
        position = current
        return false
    }

    /**
     * After expect the position sits just past the opening quote. For a source of "ab" starting at
     * 0, the closing quote is at 3, no backslash is found, the position becomes 4 and "ab" is
     * returned.
     */
    override fun readString(): String {
        expect('\"')
        val start = position
        val input: String = source
        val firstQuoteIdx = input.indexOf('\"', start)
        if (firstQuoteIdx == -1) {
            fail(1) // no closing quote
        }
        // Check for backslash in the entire string first
        for (i in start until firstQuoteIdx) {
            // A backslash before the first quote means that quote may be escaped, so decoding
            // restarts at the string start with the index of the first backslash.
            if (input[i] == '\\') {
                return readEscapedString(input, position, i)
            }
        }
        position = firstQuoteIdx + 1
        return input.substring(start, firstQuoteIdx)
    }

    /**
     * Restoring the saved position in finally makes this a pure lookahead: the reader ends where
     * it started whether a value is returned, null is returned, or a read throws.
     */
    override fun readMatchingKeyValue(keyToMatch: String, isLenient: Boolean): String? {
        val currentPosition = position
        try {
            if (nextTokenType() != 6.toByte()) {
                return null
            }
            if ((if (isLenient) readStringLenient() else readStringNotNull()) != keyToMatch) {
                return null
            }
            if (nextTokenType() != 5.toByte()) {
                return null
            }
            return if (isLenient) readStringLenient() else readStringNotNull()
        } finally {
            position = currentPosition
        }
    }

    /**
     * Characters whose token type is 3 are consumed and skipped; the returned token's own
     * character is consumed too, so the position ends just after it.
     */
    override fun nextTokenType(): Byte {
        val source = getSource()
        var token: Byte
        do {
            val c = position
            if (c == -1 || c >= source.length) return 10 // EOF
            token = JsonCharTypes.tokenType(source[position++])
        } while (token == 3.toByte())
        return token
    }

    override fun expect(c: Char) {
        if (position == -1) unexpectedToken(c)

        val source = getSource()
        while (position < source.length) {
            val ch = source[position++]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue
            if (ch == c) return
            unexpectedToken(c)
        }

        unexpectedToken(c) // EOF
    }

    override fun getSource(): String = source

    override fun safePosition(position: Int): Int = if (position >= source.length) -1 else position
}
