package unnamed

import org.commonmark.parser.Parser

/**
 * Makes the markdown parser of a chat page's rows.
 */
object MarkdownParserFactory {
    /** The parser for the rows whose parsed documents the cache keeps. */
    @JvmStatic
    fun create(cache: MarkdownParseCacher): Parser = Parser.builder().build()
}
