package unnamed

/**
 * Keeps the parsed form of the markdown messages of a chat page, so each is parsed once: one cache
 * for the messages' own text, one for their translations, one for further text; and what each
 * message's row is built from, kept ahead of the row.
 */
class MarkdownParseCacher {
    private val markdownCache = MarkdownParser()
    private val translateCache = MarkdownParser()
    private val extraCache = MarkdownParser()
    private val messages = object : LinkedHashMap<Long, MarkdownMessageEntry>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, MarkdownMessageEntry>?): Boolean = size > 200
    }

    fun getCache(): MarkdownParser = markdownCache

    fun getMarkdownCache(): MarkdownParser = markdownCache

    /** The parse engine of the messages' own text, whose parsed documents a manual clear drops. */
    fun getEngine(): MarkdownParser = markdownCache

    fun getTranslateCache(): MarkdownParser = translateCache

    /** The parsed documents of the rows' main text, by row id (the same cache as getMarkdownCache). */
    fun mainCache(): MarkdownParser = markdownCache

    /** The parsed documents of the rows' second text, their translations (as getTranslateCache). */
    fun secondaryCache(): MarkdownParser = translateCache

    /** The parsed documents of a row's further text. */
    fun extraCache(): MarkdownParser = extraCache

    /** Keeps what a message's markdown row is built from, ahead of its row. */
    @Synchronized
    fun putMessage(messageId: Long, entry: MarkdownMessageEntry) {
        messages[messageId] = entry
    }

    /** A cache of its own, for a row whose text is put together from several messages. */
    fun obtain(): MarkdownParser = MarkdownParser()
}
