package unnamed

/**
 * Keeps the parsed form of the markdown messages of a chat page, so each is parsed once: one cache
 * for the messages' own text, one for their translations.
 */
class MarkdownParseCacher {
    private val markdownCache = MarkdownParser()
    private val translateCache = MarkdownParser()

    fun getCache(): MarkdownParser = markdownCache

    fun getMarkdownCache(): MarkdownParser = markdownCache

    /** The parse engine of the messages' own text, whose parsed documents a manual clear drops. */
    fun getEngine(): MarkdownParser = markdownCache

    fun getTranslateCache(): MarkdownParser = translateCache

    /** A cache of its own, for a row whose text is put together from several messages. */
    fun obtain(): MarkdownParser = MarkdownParser()
}
