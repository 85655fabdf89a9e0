package unnamed

/**
 * The token class of each JSON character: 0 other, 1 quote, 2 backslash, 3 whitespace, 4 comma,
 * 5 colon, 6 '{', 7 '}', 8 '[', 9 ']'.
 */
object JsonCharTypes {
    @JvmStatic
    fun tokenType(c: Char): Byte = when (c) {
        '"' -> 1
        '\\' -> 2
        ' ', '\n', '\r', '\t' -> 3
        ',' -> 4
        ':' -> 5
        '{' -> 6
        '}' -> 7
        '[' -> 8
        ']' -> 9
        else -> 0
    }
}
