package unnamed

import org.commonmark.node.Node
import org.commonmark.parser.Parser

/**
 * The parsed markdown of the messages of one page, by message id; an entry holds for the text it
 * was parsed from, so a changed text is parsed again.
 */
class MarkdownParser {
    private class Entry(val text: String?, val document: Node, val pending: Boolean = false)

    private val entries = object : LinkedHashMap<Long, Entry>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, Entry>?): Boolean = size > MAX_ENTRIES
    }

    /** The document of the message's text, parsed with parser unless it was already. */
    @Synchronized
    fun parse(id: Long, text: String?, parser: Parser): Node {
        val entry = entries[id]
        if (entry != null && (entry.text == text || entry.pending)) {
            if (entry.pending) entries[id] = Entry(text, entry.document)
            return entry.document
        }
        val document = parser.parse(text ?: "")
        entries[id] = Entry(text, document)
        return document
    }

    /** Sets the message's parsed document; null drops it so the next render parses again. */
    @Synchronized
    fun update(id: Long, document: Node?) {
        if (document == null) {
            entries.remove(id)
        } else {
            entries[id] = Entry(null, document, pending = true)
        }
    }

    /** Drops every parsed document, so each message is parsed again. */
    @Synchronized
    fun clear() {
        entries.clear()
    }

    /** The message's document as parsed before (with the text it was parsed from); null when none is kept. */
    @Synchronized
    fun get(id: Long): ParsedDocument? = entries[id]?.let { ParsedDocument(it.text, it.document) }

    /** Keeps a document parsed elsewhere (ahead of its row), so the row's parse of the same text finds it. */
    @Synchronized
    fun put(id: Long, document: ParsedDocument) {
        entries[id] = Entry(document.text, document.node)
    }

    companion object {
        private const val MAX_ENTRIES = 200
    }
}
